/*
 * Account screen that shows the current balance above three tabbed record lists and a recharge
 * button. During initArgs it builds the tab titles and, in the same order, one record fragment per
 * type, then restoreState binds both to the pager. Those fragments post UserBalance events as
 * their pages load, and this activity, registered on EventBus from initArgs until onDestroy,
 * writes the amount into tvBalance.
 */
package cc.alvador.chejinjia.user.balance

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.user.R
import cc.alvador.chejinjia.user.event.UserBalance
import cc.alvador.chejinjia.user.route.UserRoutes
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.activity_account.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 账户活动
 */
class AccountActivity : MyBaseActivity() {
    private val fragments = ArrayList<Fragment>()
    /**
     * Fixed at three slots; index i titles fragments[i], so both must change together.
     */
    private val titles = arrayOfNulls<String>(3)
    override fun initArgs(intent: Bundle?) {
        super.initArgs(intent)
        EventBus.getDefault().register(this)
        titles[0] = "账户明细"
        titles[1] = "消费"
        titles[2] = "充值"
        // Types "", "1" and "2" line up with the detail, consumption and recharge tabs.
        fragments.add(UserRoutes.getAccountRecordDetailFragment(this, ""))
        fragments.add(UserRoutes.getAccountRecordDetailFragment(this, "1"))
        fragments.add(UserRoutes.getAccountRecordDetailFragment(this, "2"))

    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // Needs titles and fragments already filled by initArgs.
        tabRecord.setViewPager(vpRecord, titles, this, fragments)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_account
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because the handler writes to a view; with three fragments
     * posting, the last page loaded sets the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onUpdateBalanceEvent(event: UserBalance) {
        tvBalance.text = "￥${event.balance}"
    }

    override fun initView() {
        super.initView()
        tvRecharge.throttleClick {
            // Passes "account" as the route argument when opening recharge.
            RouteNavigator.navigate(
                    route = UserRoutes.getRechargeRoute("account"),
                    activity = this
            )
        }
    }
}
