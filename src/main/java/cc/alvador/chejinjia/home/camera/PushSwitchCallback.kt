/*
 * Reports the result of switching camera push on or off from a CameraFilterPanel. The success text
 * depends on pushEnabled, and onFinish dismisses loading after either outcome.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.home.R

class PushSwitchCallback(val owner: CameraFilterPanel, val pushEnabled: Int) :
    StringCallback() {

    override fun onSuccess(msg: String) {
        // Any value other than 1, including 0, shows the push-off message.
        if (pushEnabled == 1) {
            owner.showErrorRes(R.string.home_setting_camera_push_on_success)
        } else {
            owner.showErrorRes(R.string.home_setting_camera_push_off_success)
        }
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        owner.showMessage(message)
    }

    override fun onFinish() {
        super.onFinish()
        owner.dismissLoading()
    }
}
