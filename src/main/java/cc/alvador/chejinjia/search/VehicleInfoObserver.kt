/*
 * Copies brand image, model, owner name and group from new vehicle info into the current result's
 * vehicle, then rebinds it.
 */
package cc.alvador.chejinjia.search

import androidx.lifecycle.Observer
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity

class VehicleInfoObserver(val activity: SearchVehicleDialog) : Observer<TopVehicleInfoEntity> {
    override fun onChanged(t: TopVehicleInfoEntity?) {
        activity.searchResult?.vehicle?.run {
            // A null value posted while a result exists throws here.
            this.brandImg = t!!.brandImg
            this.modelName = t.modelName
            this.name = t.vehicleOwnerName
            this.groupName = t.groupName
            activity.bindVehicleInfo()
        }
    }
}
