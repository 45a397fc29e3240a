/*
 * Passes the three option indices chosen in the options picker straight to
 * ContactActivity.setAddressSelection.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class ContactPickerListener(private val activity: ContactActivity) : OnOptionsSelectListener {
    override fun onOptionsSelect(option1: Int, option2: Int, option3: Int, view: View?) {
        activity.setAddressSelection(option1, option2, option3)
    }
}
