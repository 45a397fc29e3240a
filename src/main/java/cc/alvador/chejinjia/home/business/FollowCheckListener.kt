/*
 * Passes every checked-state change to the activity's initMessageStatus, using the new checked
 * value.
 */
package cc.alvador.chejinjia.home.business

import android.widget.CompoundButton

internal class FollowCheckListener(private val activity: BusinessActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.initMessageStatus(isChecked)
    }
}
