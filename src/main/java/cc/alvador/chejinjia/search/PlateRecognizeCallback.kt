/*
 * Handles the plate recognition reply. On success it fills the province label and the plate field.
 * On error it shows the server message for negative codes and a fixed failure text for others.
 * onFinish hides the loading indicator.
 */
package cc.alvador.chejinjia.search

import android.widget.EditText
import android.widget.TextView
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.search.vehicle.Vehicle

class PlateRecognizeCallback(val activity: SearchVehicleDialog, clazz: Class<Vehicle>) : ObjectCallback<Vehicle>(clazz) {
    override fun onSuccess(data: Vehicle) {
        val etPlateNumber = activity.requireView().findViewById<EditText>(R.id.etPlateNumber)
        activity.requireView().findViewById<TextView>(R.id.tvProvince).text = data.sf
        etPlateNumber.setText(data.hphm)

        // This puts the cursor after the filled plate, so editing continues at its end.
        etPlateNumber.setSelection(data.hphm.length)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        if (code < 0) {
            activity.showMessage(message)
        } else {
            activity.showErrorRes(R.string.search_discern_plate_number_fail)
        }

    }

    override fun onFinish() {
        super.onFinish()
        activity.dismissLoading()
    }
}
