/*
 * Switches the VehicleFragment's fragmentChangeManager page when the radio selection changes:
 * rbAll shows index 0, and any other checked id, including a cleared group, shows index 1.
 */
package cc.alvador.chejinjia.vehicle

import android.widget.RadioGroup

internal class FilterCheckedListener(private val api: VehicleFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbAll -> {
                api.fragmentChangeManager.setCurrentIndex(0)
            }
            else -> {
                api.fragmentChangeManager.setCurrentIndex(1)
            }
        }
    }
}
