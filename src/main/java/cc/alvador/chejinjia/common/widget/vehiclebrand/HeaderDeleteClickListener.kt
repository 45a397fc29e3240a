/*
 * When a chosen brand's delete icon is tapped, the brand is dropped from headerList and the same
 * entity is unselected in the main brand list.
 */
package cc.alvador.chejinjia.common.widget.vehiclebrand

import android.view.View
import cc.alvador.chejinjia.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class HeaderDeleteClickListener(internal val host: VehicleBrandDrawer) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
        when (view.id) {
            R.id.ivDelete -> {
                val brandEntity = host.headerList[position]

                // 当数据改变时，通知adapter刷新界面
                brandEntity.isSelect = false

                // 注意header
                host.brandAdapter.run {
                    // indexOf finds the entity by equality in the main data, and header views are
                    // added to get its adapter position.
                    notifyItemChanged(headerLayoutCount + data.indexOf(brandEntity))
                }

                // Removed last, because position was needed to read the entity first.
                host.headerList.removeAt(position)
            }
        }
    }
}
