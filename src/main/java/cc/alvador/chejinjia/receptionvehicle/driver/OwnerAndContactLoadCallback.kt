/*
 * Receives the owner-and-contact load result. A loaded entity is handed to the activity through
 * applyOwnerAndContact. A failure instead shows the error in the status layout, hides the
 * clShowOne block and records that there is no owner contact.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import androidx.constraintlayout.widget.ConstraintLayout
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.entity.OwnerContactEntity
import cc.alvador.lib.view2.gone

class OwnerAndContactLoadCallback(private val activity: OwnerAndContactActivity, clazz: Class<OwnerContactEntity>) : ObjectCallback<OwnerContactEntity>(clazz) {

    override fun onSuccess(data: OwnerContactEntity) {
        activity.applyOwnerAndContact(data)
    }

    override fun onError2(errorCode: Int, errorMessage: String) {
        super.onError2(errorCode, errorMessage)
        activity.findViewById<LayoutStatusView>(R.id.statusLayout).showError(errorMessage)

        activity.gone(activity.findViewById<ConstraintLayout>(R.id.clShowOne))
        // ContactItemClickListener reads this flag back and passes it into the contact route it
        // builds.
        activity.setHasOwnerContact(false)
    }
}
