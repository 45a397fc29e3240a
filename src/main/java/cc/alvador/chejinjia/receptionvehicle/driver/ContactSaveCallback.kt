/*
 * Reports the outcome of a contact save request on ContactActivity, and closes the activity only
 * after the save succeeds.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.event.ReceptionEvents

class ContactSaveCallback(private val activity: ContactActivity) : StringCallback() {
    override fun onSuccess(msg: String) {
        activity.showErrorRes(R.string.common_save_success)
        // The change-data event makes OwnerAndContactActivity reload, so the saved contact appears
        // there.
        ReceptionEvents.changeDataEvent().post(true)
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
