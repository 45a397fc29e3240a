/*
 * Shows the recharge amounts loaded from UserApi.payChargeList and handles payment for the one the
 * user taps. Tapping a row selects only that option and opens a RechargeWayDialog with its amount,
 * id and a RechargePayCallback, and dismissing the dialog clears the selection. When payment
 * succeeds, a RechargeSuccessEvent is posted and the success screen opens with request code 1;
 * when that screen closes with its result, this one finishes with RESULT_OK. The companion
 * functions let the helper classes in this package reach private members.
 */
package cc.alvador.chejinjia.user.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutLoadingView
import cc.alvador.chejinjia.user.R
import cc.alvador.chejinjia.user.api.UserApi
import cc.alvador.chejinjia.user.entity.RechargeOption
import cc.alvador.chejinjia.user.event.RechargeSuccessEvent
import cc.alvador.chejinjia.user.route.UserRoutes
import cc.alvador.lib.route.RouteNavigator
import cc.alvador.lib.route.RouteParams
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.social.handler.PayCallback
import kotlinx.android.synthetic.main.activity_recharge.*
import org.greenrobot.eventbus.EventBus

/**
 * 充值
 */
class RechargeActivity : MyBaseActivity() {
    /**
     * One dialog instance is reused for every selection, and showDialog refreshes its amount, id
     * and callback each time.
     */
    private val rechargeAdapter = RechargeAdapter()
    private val rechargeDialog = RechargeWayDialog()
    /**
     * Assigned in initView; selectItem passes it to the dialog, so it must be set before any row
     * can be tapped.
     */
    private lateinit var payCallback: PayCallback
    private lateinit var startTag: String

    override fun getLayoutID(): Int {
        return R.layout.activity_recharge
    }

    /**
     * Dismisses the payment dialog whenever any started activity returns. Request code 1 is the
     * success screen opened by sendEventAndNavigate, whose close button sets result code 1000, so
     * this screen then reports RESULT_OK and closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        rechargeDialog.dismissSafely()

        if (requestCode == 1 && (resultCode == 1000 || startTag == "")) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initView() {
        super.initView()

        rechargeAdapter.run {
            setOnItemClickListener(RechargeItemClickListener(this@RechargeActivity))
            rechargeDialog.setOnDismissListener {
                clearSelection()
            }
        }
        payCallback = RechargePayCallback(this)

        // 空页面点击事件
        layoutStatusView.setEmptyFunAction {
            // Tapping the empty state runs the list request again.
            initListener()
        }
    }

    override fun initListener() {
        super.initListener()

        // The loading state stays until RechargeListCallback switches layoutStatusView to content
        // or error.
        LayoutLoadingView.showLoading(layoutStatusView)
        UserApi.payChargeList()
                .bindLifecycle(this)
                .execute(RechargeListCallback(this, RechargeOption::class.java))
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = rechargeAdapter
        rechargeAdapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.footer_recharge, rvList, false))
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)

        startTag = RouteParams.getString(RouteRequest(this), "tag")
    }

    companion object {
        internal fun getAdapter(activity: RechargeActivity) = activity.rechargeAdapter

        internal fun handleItemClick(activity: RechargeActivity, position: Int) {
            activity.selectItem(position)
        }

        internal fun handlePaySuccess(activity: RechargeActivity) {
            activity.sendEventAndNavigate()
        }
    }

    /**
     * 清除选择
     */
    private fun clearSelection() {
        rechargeAdapter.data.forEach { it.isSelected = false }
        rechargeAdapter.notifyDataSetChanged()
    }

    /**
     * 选择充值
     *
     * @param position
     */
    private fun selectItem(position: Int) {
        // Clears every option first so at most one is selected. For example, tapping position 2
        // after position 0 leaves only option 2 selected, and notifyDataSetChanged rebinds the
        // rows so RechargeAdapter repaints both.
        rechargeAdapter.data.forEach { it.isSelected = false }
        val rechargeBean = rechargeAdapter.data[position]
        rechargeBean.isSelected = true
        rechargeAdapter.notifyDataSetChanged()

        // 展示支付方式弹窗
        rechargeDialog.showDialog(supportFragmentManager, rechargeBean.money, rechargeBean.id, payCallback)
    }

    /**
     * 发送事件，并跳转到下一个页面
     */
    private fun sendEventAndNavigate() {
        // 通知监听者，充值成功了
        EventBus.getDefault()
                .post(RechargeSuccessEvent())

        // 跳转到充值成功页面
        RouteNavigator.navigate(UserRoutes.getRechargeSuccessRoute(), this, 1)
    }
}
