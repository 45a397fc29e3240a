/*
 * Confirms a completed recharge; the close button returns result code 1000, which
 * RechargeActivity's onActivityResult checks before finishing itself with RESULT_OK.
 */
package cc.alvador.chejinjia.user.recharge

import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.user.R
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.activity_recharge_success.*

/**
 * 充值成功
 */
class RechargeSuccessActivity : MyBaseActivity() {
    override fun getLayoutID(): Int {
        return R.layout.activity_recharge_success
    }

    override fun initView() {
        super.initView()

        btnClose.throttleClick {
            setResult(1000)
            finish()
        }
    }

    companion object
}
