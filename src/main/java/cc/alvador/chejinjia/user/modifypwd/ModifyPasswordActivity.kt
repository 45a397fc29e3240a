/*
 * Validates an old and a new password entered on screen and sends them through UserApi.editPwd as
 * a PutRequest. submitPassword runs its checks in order and stops at the first failure, showing
 * one message for it. Only a pair that passes every check reaches changePassword, which shows
 * loading before ModifyPasswordCallback reports the result.
 */
package cc.alvador.chejinjia.user.modifypwd

import android.text.TextUtils
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.user.R
import cc.alvador.chejinjia.user.api.UserApi
import cc.alvador.lib.net.retrofit.request.PutRequest
import cc.alvador.lib.util.RegexValidator
import cc.alvador.lib.view2.throttleClick
import kotlinx.android.synthetic.main.activity_modify_password.*

/**
 * 修改密码界面
 */
class ModifyPasswordActivity : MyBaseActivity() {
    override fun getLayoutID(): Int = R.layout.activity_modify_password

    override fun initView() {
        super.initView()
        btnSubmit.throttleClick { submitPassword() }
    }

    private fun submitPassword() {
        val oldPwd = etOldPwd.text.toString()
        if (TextUtils.isEmpty(oldPwd)) {
            showMessage("请输入旧密码")
            return
        }
        val newPwd = etNewPwd.text.toString()
        if (TextUtils.isEmpty(newPwd)) {
            showMessage("请输入新密码")
            return
        }
        // Length is counted in chars, so "abc12" (5 chars) is rejected here, and the two checks
        // below never see it.
        if (newPwd.length < 6) {
            showMessage("密码不能小于6位")
            return
        }
        // Any failing check returns before a request is built, so no loading indicator is shown
        // for invalid input.
        if (RegexValidator.isEnglishLetters(newPwd)) {
            showMessage("密码不能为纯英文")
            return
        }
        if (RegexValidator.isNumeric(newPwd)) {
            showMessage("密码不能为纯数字")
            return
        }
        changePassword(oldPwd, newPwd)
    }

    // The cast means editPwd must return a PutRequest, otherwise a ClassCastException is thrown.
    private fun changePassword(oldPwd: String, newPwd: String) {
        showLoading("修改中...")
        val request = UserApi.editPwd(oldPwd, newPwd)
        request.bindLifecycle(this)
        (request as PutRequest).execute(ModifyPasswordCallback(this))
    }
}
