/*
 * Paged list of balance records for one record type, loaded from v1/payRecords/list by the
 * RecyclerFragment base. The type comes from the route parameter "type" in initArgs and is sent
 * with every request. Each loaded page also carries the account balance, which is posted as a
 * UserBalance event before the base handles the records. The fragment stays on EventBus from
 * initArgs until onDestroyView, and a RechargeSuccessEvent in that span reloads the list.
 */
package cc.alvador.chejinjia.user.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.view.recycler.RecyclerFragment
import cc.alvador.chejinjia.user.R
import cc.alvador.chejinjia.user.api.UserApi
import cc.alvador.chejinjia.user.event.RechargeSuccessEvent
import cc.alvador.chejinjia.user.event.UserBalance
import cc.alvador.chejinjia.user.entity.AccountBean
import cc.alvador.chejinjia.user.entity.PayRecord
import cc.alvador.lib.route.RouteParams
import cc.alvador.lib.route.RouteRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 账户记录fragment
 */
class AccountRecordFragment : RecyclerFragment<AccountBean, PayRecord>(AccountBean::class.java) {
    override fun getApiPath(): String {
        return "v1/payRecords/list"
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // The view is passed only as the parent for layout params; attachToRoot is false, so the
        // status view gets the empty layout.
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_load_empty_pay_record, view as ViewGroup, false)
        layoutStatusView.setEmptyLayout(emptyView)
        layoutStatusView.setImageMarginTop(0)
    }

    /** 记录类型：1消费，2充值 */
    private var recordType: String = ""

    override fun createAdapter(): BaseQuickAdapter<PayRecord, *> {
        return AccountRecordAdapter()
    }

    /**
     * Sends the recordType read in initArgs, so a type of "1" yields a map holding only type=1.
     */
    override fun getRequestParams(): ArrayMap<String, String> {
        return UserApi.recordTypeParams(recordType)
    }

    /**
     * Matches the register in initArgs, so a destroyed view gets no more events.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccessEvent(event: RechargeSuccessEvent) {
        // Reloads from the first page so the new top-up appears.
        onRefresh()
    }

    override fun initArgs(intent: Bundle?) {
        super.initArgs(intent)
        // Read before registering, so requests made after setup carry this type.
        recordType = RouteParams.getString(RouteRequest(this), "type")
        EventBus.getDefault().register(this)
    }

    override fun onDataLoaded(isRefresh: Boolean, data: AccountBean): Boolean {
        // Posted on every load, refresh or not, and the base result is passed through unchanged.
        EventBus.getDefault().post(UserBalance(data.account))
        return super.onDataLoaded(isRefresh, data)
    }
}
