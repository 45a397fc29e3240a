/*
 * Binds each MileageReminderEntity to one history row. Both mileages go through the
 * mileage-with-unit string, nextTime is shown as a day, and updateTime is shown to the minute next
 * to the user name.
 */
package cc.alvador.chejinjia.receptionvehicle.mileage

import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.entity.MileageReminderEntity
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class MileageAndMaintenanceAdapter : MyBaseAdapter<MileageReminderEntity>(R.layout.reception_vehicle_recycle_item_mileage_and_maintenance) {

    override fun convert(helper: BaseViewHolder, item: MileageReminderEntity) {
        super.convert(helper, item)
        helper.setText(R.id.tvCurrentMileageValue,
                String.format(ResourceUtils.getString(R.string.reception_vehicle_mileage_with_unit), item.currentMileage))
        helper.setText(R.id.tvNextMaintenanceMileageValue,
                String.format(ResourceUtils.getString(R.string.reception_vehicle_mileage_with_unit), item.nextMileage))
        helper.setText(R.id.tvNextMaintenanceTimeValue,
                TimeFormatter.formatTimestamp(item.nextTime, "yyyy-MM-dd"))
        // This is the same add-info text that the activity's header shows for the record it lifts
        // out of this list, so the two places stay in step.
        helper.setText(R.id.tvAddInfo,
                String.format(ResourceUtils.getString(R.string.reception_vehicle_mileage_and_maintenance_add_info), item.userName,
                        TimeFormatter.formatTimestamp(item.updateTime, "yyyy-MM-dd HH:mm")))
    }
}
