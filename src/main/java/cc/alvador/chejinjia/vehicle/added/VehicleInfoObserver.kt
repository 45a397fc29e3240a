/*
 * Keeps the detail list in step when a vehicle's info is updated elsewhere. Each event's plate
 * (`hphm`) and `sf` are matched against every row, and the brand image and model name are copied
 * into each matching row.
 */
package cc.alvador.chejinjia.vehicle.added

import androidx.lifecycle.Observer
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity

/**
 * 简述：车辆数据改变回调
 */
class VehicleInfoObserver(private val activity: VehicleAddedDetailActivity) : Observer<TopVehicleInfoEntity> {

    override fun onChanged(t: TopVehicleInfoEntity) {
        // 更新车辆信息
        activity.listAdapter().data.forEachIndexed { index, vehicleEntity ->
            if (t.hphm == vehicleEntity.hphm && t.sf == vehicleEntity.sf) {
                vehicleEntity.brandImg = t.brandImg
                vehicleEntity.modelName = t.modelName
                // `notifyItemChanged` takes adapter positions, which include headers. With one
                // header, data index 2 refreshes position 3.
                activity.listAdapter().notifyItemChanged(index + activity.listAdapter().headerLayoutCount)
            }
        }
    }
}
