/*
 * Passes every checked-state change of a switch to the filter panel's changePushSwitch, with the
 * new checked value.
 */
package cc.alvador.chejinjia.home.camera

import android.widget.CompoundButton

internal class CameraFilterCheckListener(private val filterManager: CameraFilterPanel) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        filterManager.changePushSwitch(isChecked)
    }
}
