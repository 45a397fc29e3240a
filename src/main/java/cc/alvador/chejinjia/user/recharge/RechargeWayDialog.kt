/*
 * Bottom dialog where the user chooses Alipay or WeChat for the option picked in RechargeActivity
 * and then pays. showDialog must run first to store the option id, amount and PayCallback; view
 * setup then sets the choice to Alipay and shows the amount. The pay button requests an order from
 * UserApi.accountPay with type "3" or "1", and the matching order callback starts the SDK payment
 * with the stored PayCallback. The companion functions let those callbacks and the click lambdas
 * reach private state.
 */
package cc.alvador.chejinjia.user.recharge

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import cc.alvador.chejinjia.common.entity.WechatPayParams
import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.chejinjia.user.R
import cc.alvador.chejinjia.user.api.UserApi
import cc.alvador.lib.social.entity.PayOrder
import cc.alvador.lib.social.handler.PayCallback
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.dialog_recharge_way.*

/**
 * 充值支付方式
 */
class RechargeWayDialog : BaseBottomDialog() {
    /** 充值ID  */
    private var rechargeId = -1
    /** 充值金额  */
    private var money = ""
    /** 支付方式，1微信；3支付宝  */
    private var payType = 0
    // Reading this through getPayCallback before showDialog has set it throws, since it is
    // lateinit.
    private lateinit var payCallback: PayCallback

    override fun initView() {
        super.initView()
        // 支付方式选择监听
        ivAlipay.throttleClick { handlePayTypeClick(this@RechargeWayDialog, 3) }
        ivWechat.throttleClick { handlePayTypeClick(this@RechargeWayDialog, 1) }
        // 支付事件监听
        rlPay.throttleClick{
            // Any value other than 3 takes the WeChat path.
            if (getPayType(this@RechargeWayDialog) == 3) {
                handleAlipayPay(this@RechargeWayDialog)
            } else {
                handleWechatPay(this@RechargeWayDialog)
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.dialog_recharge_way
    }

    @SuppressLint("")
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        // 默认选择支付宝
        payType = 3
        ivAlipay.setImageResource(R.drawable.ic_user_pay_alipay_select)

        tvMoney.text = "$money"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        internal fun getPayType(dialog: RechargeWayDialog) = dialog.payType

        internal fun handlePayTypeClick(dialog: RechargeWayDialog, payType: Int) {
            dialog.updatePayType(payType)
        }

        internal fun getPayCallback(dialog: RechargeWayDialog) = dialog.payCallback

        internal fun handleAlipayPay(dialog: RechargeWayDialog) {
            dialog.requestAlipayOrder()
        }

        internal fun handleWechatPay(dialog: RechargeWayDialog) {
            dialog.requestWechatOrder()
        }
    }

    /**
     * 修改支付类型
     *
     * @param payType
     */
    private fun updatePayType(payType: Int) {
        // Returns early when the type is unchanged, so tapping the icon that is already selected
        // swaps no images.
        if (this.payType == payType) {
            return
        }

        this.payType = payType
        if (this.payType == 3) {
            ivAlipay.setImageResource(R.drawable.ic_user_pay_alipay_select)
            ivWechat.setImageResource(R.drawable.ic_user_pay_wechat_normal)
        } else {
            ivAlipay.setImageResource(R.drawable.ic_user_pay_alipay_normal)
            ivWechat.setImageResource(R.drawable.ic_user_pay_wechat_select)
        }
    }

    /**
     * 请求支付宝充值订单
     */
    private fun requestAlipayOrder() {
        // The loading indicator stays until AlipayOrderCallback.onFinish dismisses it.
        showLoading("")
        // The first argument matches payType (3 for Alipay), and the id is sent as a string; it is
        // still -1 if showDialog has not run.
        UserApi.accountPay("3", rechargeId.toString())
                .bindLifecycle(this)
                .execute(AlipayOrderCallback(this, PayOrder::class.java))
    }

    /**
     * 请求微信充值订单
     */
    private fun requestWechatOrder() {
        showLoading("")
        UserApi.accountPay("1", rechargeId.toString())
                .bindLifecycle(this)
                .execute(WechatOrderCallback(this, WechatPayParams::class.java))
    }

    /**
     * 显示
     *
     * @param fm
     * @param money
     * @param id
     */
    fun showDialog(fm: FragmentManager, money: String, id: Int, payCallback: PayCallback) {
        // The fields are set before the dialog is shown so that view setup and the pay requests
        // read this selection.
        this.rechargeId = id
        this.money = money
        this.payCallback = payCallback

        showDialog(fm)
    }

}
