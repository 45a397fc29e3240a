package cc.alvador.chejinjia.home.business

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.home.R

/**
 * Reports the result of a push on/off request. A pushOn of 1 picks the "on" success text and any
 * other value picks the "off" text. Errors show the server message, and onFinish dismisses the
 * loading indicator.
 */
class PushSettingCallback(private val activity: BusinessActivity, private val pushOn: Int) : StringCallback() {

    override fun onSuccess(msg: String) {
        if (pushOn == 1) {
            activity.showErrorRes(R.string.home_setting_business_push_on_success)
        } else {
            activity.showErrorRes(R.string.home_setting_business_push_off_success)
        }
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
