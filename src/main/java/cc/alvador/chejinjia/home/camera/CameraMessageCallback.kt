/*
 * Callback for a string request: on success the activity resets and refreshes its list; on error
 * the message is shown after the base handling runs.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.common.net.StringCallback

class CameraMessageCallback(private val activity: CameraActivity) : StringCallback() {
    override fun onSuccess(msg: String) {
        activity.resetAndRefresh()
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.showMessage(message)
    }
}
