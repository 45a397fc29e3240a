/*
 * Handles taps on the child views of a business report row, either the right swipe-menu button or
 * the content area. The row entity is read from the activity's adapter by position, so position is
 * used directly as a data index. The menu button closes the swipe menu and asks the activity to
 * send one of two requests, depending on the sign state. The content area opens a page chosen by
 * businessNumber, using a service looked up from Router.
 */
package cc.alvador.chejinjia.home.business

import android.view.View
import cc.alvador.chejinjia.common.entity.OrderSourceInfo
import cc.alvador.chejinjia.common.provider.IHomeService
import cc.alvador.chejinjia.common.provider.IProductService
import cc.alvador.chejinjia.common.provider.IRecordService
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.BusinessReportEntity
import cc.alvador.lib.route.Router
import cc.alvador.lib.widget.recyclerview.swipe.SwipeMenuLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BusinessChildClickListener(private val activity: BusinessActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The cast assumes every data item is a BusinessReportEntity; any other type throws
        // ClassCastException.
        val entity = activity.adapter.data[position] as BusinessReportEntity
        when (view.id) {
            R.id.flRight -> {
                (view.parent as SwipeMenuLayout).closeMenu()
                if (entity.isSign == 1) {//已签收
                    activity.requestCallCount(entity.id, position)
                } else {//未签收
                    activity.requestSignCount(entity.id, position)
                }
            }
            R.id.clContent -> {//跳转
                // 310 and 320 go to the product service, 610 and 660 to the record service, and
                // every other number to the home service; each call passes "business" as the
                // source page.
                when (entity.businessNumber) {
                    310, 320 -> {
                        // If getService returns null, the ?. call skips navigation and the tap
                        // does nothing.
                        Router.getService(IProductService::class.java)
                                ?.toProductPage(activity.supportFragmentManager, entity.businessNumber, entity.sf, entity.hphm,
                                        entity.brandImg, "", "", "business") {
                                    // Navigation happens inside the lambda, so it runs only when
                                    // toProductPage invokes it.
                                    it.navigate(activity)
                                }
                    }
                    610, 660 -> {
                        val sourceInfo = OrderSourceInfo().apply {
                            type = entity.businessNumber
                            reportNumber = entity.reportNumber
                            // source is fixed at 1 for every order record opened from this
                            // handler.
                            source = 1
                            fromPage = "business"
                            vehicleId = entity.vehicleId
                            vehicleSource = entity.vehicleSource
                        }
                        Router.getService(IRecordService::class.java)
                                ?.toOrderSourceRecord(sourceInfo)?.navigate(activity)
                    }
                    else -> {
                        Router.getService(IHomeService::class.java)
                                ?.toHomePage(entity.businessNumber, entity.sf, entity.hphm, "business")
                                ?.navigate(activity)
                    }
                }
            }
        }
    }
}
