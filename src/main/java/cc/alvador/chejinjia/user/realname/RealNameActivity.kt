/*
 * Validates a name and an identity number and submits them through UserApi.certification as a
 * PutRequest. submitName checks in order and stops at the first failure with a message.
 * RealNameCallback receives the name so that on success it can broadcast it after closing the
 * screen.
 */
package cc.alvador.chejinjia.user.realname

import android.text.TextUtils
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.user.R
import cc.alvador.chejinjia.user.api.UserApi
import cc.alvador.lib.net.retrofit.request.PutRequest
import cc.alvador.lib.util.RegexValidator
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.activity_real_name.*

/**
 * 真实姓名界面
 */
class RealNameActivity : MyBaseActivity() {
    override fun getLayoutID(): Int = R.layout.activity_real_name

    override fun initView() {
        super.initView()
        btnSubmit.throttleClick { submitName() }
    }

    private fun submitName() {
        val name = etName.text.toString()
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入姓名")
            return
        }
        // The name is checked before the identity field is read, so a non-Chinese name is reported
        // even when the identity is empty.
        if (!RegexValidator.isChinese(name)) {
            showMessage("姓名只能是中文")
            return
        }
        val identity = etIdentity.text.toString()
        if (identity.isEmpty()) {
            showMessage("请输入身份证号")
            return
        }
        // Only the length is checked: any 18 characters, such as 18 digits, pass on to
        // authenticate.
        if (identity.length != 18) {
            showMessage("身份证号不满18位")
            return
        }
        authenticate(name, identity)
    }

    private fun authenticate(name: String, identity: String) {
        showLoading("认证中...")
        val request = UserApi.certification(name, identity)
        request.bindLifecycle(this)
        (request as PutRequest).execute(RealNameCallback(this, name))
    }
}
