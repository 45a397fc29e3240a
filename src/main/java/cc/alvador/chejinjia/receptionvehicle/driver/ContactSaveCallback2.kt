/*
 * Handles the result of saving a contact. On success it shows the update-success string, posts
 * true on the reception change-data event and closes the screen. On error it shows the error
 * message, and on finish it dismisses the loading indicator.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.event.ReceptionEvents

internal class ContactSaveCallback2 internal constructor(private val activity: ContactActivity) : StringCallback() {

    override fun onSuccess(msg: String) {
        activity.showErrorRes(R.string.common_update_success)
        ReceptionEvents.changeDataEvent().post(true)
        activity.finish()
    }

    override fun onError2(errorCode: Int, errorMessage: String) {
        // The base handler runs before the message is shown.
        super.onError2(errorCode, errorMessage)
        activity.showMessage(errorMessage)
    }

    override fun onFinish() {
        super.onFinish()
        activity.dismissLoading()
    }
}
