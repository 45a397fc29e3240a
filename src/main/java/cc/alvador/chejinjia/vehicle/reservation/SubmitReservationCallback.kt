/*
 * Handles the reply to a string request made from AddOrModifyReservationActivity: on success it
 * shows the returned text, sets RESULT_OK and closes the screen; on error it shows the message;
 * onFinish dismisses the loading indicator.
 */
package cc.alvador.chejinjia.vehicle.reservation

import android.app.Activity
import cc.alvador.chejinjia.common.net.StringCallback

internal class SubmitReservationCallback(private val activity: AddOrModifyReservationActivity) : StringCallback() {
    override fun onSuccess(data: String) {
        activity.showMessage(data)
        // RESULT_OK must be set before finish() so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onError2(errorCode: Int, message: String) {
        super.onError2(errorCode, message)
        activity.showMessage(message)
    }

    override fun onFinish() {
        super.onFinish()
        activity.dismissLoading()
    }
}
