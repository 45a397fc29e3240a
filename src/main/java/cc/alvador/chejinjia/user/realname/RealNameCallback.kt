/*
 * Reports the certification result. On success it shows the message, finishes RealNameActivity and
 * posts a UserName event with the submitted name on the default EventBus, so subscribers can
 * update the displayed name.
 */
package cc.alvador.chejinjia.user.realname

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.user.event.UserName
import org.greenrobot.eventbus.EventBus

class RealNameCallback(private val activity: RealNameActivity, private val name: String) : StringCallback() {
    override fun onSuccess(msg: String) {
        activity.showMessage(msg)
        activity.finish()

        EventBus.getDefault().post(UserName(name))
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
