/*
 * Bottom-sheet login form with a phone field driven by a custom phone keyboard and a password
 * field using the system keyboard. restoreState fills in the last saved phone and sets
 * suppressKeyboard, which the phone focus listener then consumes. submitLogin checks the input
 * before requestLogin sends the request. Its LoginCallback either moves on to the main screen or
 * dismisses loading and shows the error.
 */
package cc.alvador.chejinjia.launch.login

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import cc.alvador.chejinjia.common.entity.UserEntity
import cc.alvador.chejinjia.common.tool.InputValidator
import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.chejinjia.launch.R
import cc.alvador.chejinjia.launch.api.UserApi
import cc.alvador.chejinjia.launch.storage.LaunchStorage
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.net.retrofit.request.PostRequest
import cc.alvador.lib.util.KeyboardUtils
import cc.alvador.lib.view2.applySchedulers
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import io.reactivex.Observable
import kotlinx.android.synthetic.main.dialog_login.*
import java.util.concurrent.TimeUnit

class LoginDialog : BaseBottomDialog() {

    override fun getLayoutID(): Int {
        return R.layout.dialog_login
    }

    override fun initView() {
        ivClear.throttleClick {
            etPhone.setText("")
        }

        btnLogin.throttleClick  {
            submitLogin()
        }

        flTransparent.throttleClick {
            dismissSafely()
        }

        ivIcon.throttleClick {  }

        etPhone.addTextChangedListener(PhoneTextWatcher(this))

        etPhone.throttleClick {
            phoneKeyboard.show()
        }

        // The first focus gain after restoreState only clears suppressKeyboard, so the phone
        // keyboard does not pop up on opening; later focus gains show it.
        etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (suppressKeyboard) {
                    suppressKeyboard = false
                } else {
                    phoneKeyboard.show()
                }
            } else {
                // hide phone keyboard
                Observable.just("")
                        .delay(400, TimeUnit.MILLISECONDS)
                        .applySchedulers()
                        .subscribe { phoneKeyboard.hide() }
                        .attachToLifecycle(this)
            }
        }

        etPwd.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideKeyboard(activity!!, etPwd)
            }
        }

        // Done on the password keyboard submits just like the button; returning true marks the
        // action as handled.
        etPwd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitLogin()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        KeyboardUtils.disableSoftInput(activity!!, etPhone)
        phoneKeyboard.setEditText(etPhone)
        val phone = LaunchStorage.lastUserPhone
        if (phone.isNotEmpty()) {
            etPhone.setText(phone)
            // The cursor goes to phone.length + 2, e.g. 13 for an 11-character number, so the
            // shown text must be at least that long after setText.
            etPhone.setSelection(phone.length + 2)
            visible(ivClear)
        }
        suppressKeyboard = true
    }

    /**
     * Stays true until the first phone-field focus gain after setup; see the focus listener in
     * initView.
     */
    private var suppressKeyboard = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** 请求登录 */
    private fun requestLogin(phone: String, pwd: String) {
        // On success the loading stays up while the activity is finished; LoginCallback dismisses
        // it only on error.
        showLoading(getString(R.string.launch_login_doing))
        val request = UserApi.login(phone, pwd)
        request.bindLifecycle(this)
        (request as PostRequest).execute(LoginCallback(this, UserEntity::class.java, true))
    }

    private fun submitLogin() {
        val phone = etPhone.phoneText
        // An invalid phone returns without any message, unlike a short password.
        if (!InputValidator.isValidPhone(phone)) {
            return
        }
        val pwd = etPwd.text.toString()
        // Six or more characters pass, e.g. "123456" goes through but "12345" shows the error.
        if (pwd.length < 6) {
            showErrorRes(R.string.launch_pwd_not_less_than_six)
            return
        }
        requestLogin(phone, pwd)
    }
}
