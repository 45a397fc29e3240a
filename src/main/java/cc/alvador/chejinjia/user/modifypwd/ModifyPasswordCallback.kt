/*
 * Maps the password-change result onto ModifyPasswordActivity: the server message is shown either
 * way, success also finishes the screen, and onFinish hides the loading indicator.
 */
package cc.alvador.chejinjia.user.modifypwd

import cc.alvador.chejinjia.common.net.StringCallback

class ModifyPasswordCallback(private val activity: ModifyPasswordActivity) : StringCallback() {
    override fun onSuccess(msg: String) {
        activity.showMessage(msg)
        activity.finish()
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.showMessage(message)
    }

    override fun onFinish() {
        super.onFinish()
        activity.dismissLoading()
    }
}
