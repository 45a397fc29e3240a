/*
 * Sends the hardware Back key of AddMileageDialog to handleBack(true).
 */
package cc.alvador.chejinjia.receptionvehicle.mileage

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val dialog: AddMileageDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        //拦截手机的Back键,处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only key-up is consumed, so handleBack runs once per press. Key-down returns false.
            if (event.action == KeyEvent.ACTION_UP) {
                this.dialog.handleBack(true)
                return true
            }
        }
        return false
    }
}
