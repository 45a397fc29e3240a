/*
 * Builds display strings for a vehicle record, such as the plate number, a seat-and-age summary
 * and the model name, with unit words read through ResourceUtils. describeSeatAndAge and
 * describeVehicle both reuse formatVehicleAge for the age part.
 */
package cc.alvador.chejinjia.common.tool

import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.entity.VehicleAgeEntity
import cc.alvador.lib.util.ResourceUtils

object VehicleInfoFormatter {

    /**
     * 车牌规则 省简称字母·其余号码
     * @param sf 车牌号的省简称
     * @param hphm 车牌号
     */
    fun formatPlateNumber(sf: String, hphm: String): String {
        // Returning early keeps substring(0, 1) from throwing on an empty plate.
        if (hphm.isEmpty()) {
            return ""
        }
        // The first plate character joins sf before the dot, so sf "X" and hphm "A12345" give
        // "XA·12345".
        val letter = hphm.substring(0, 1)
        val number = hphm.substring(1, hphm.length)
        return "${sf + letter}·${number}"
    }

    /**
     * 座位数 · 车龄
     */
    fun describeSeatAndAge(data: TopVehicleInfoEntity) = "${data.hdzk}${ResourceUtils.getString(R.string.common_vehicle_seat)} · ${ResourceUtils.getString(R.string.common_vehicle_age)}${formatVehicleAge(data.vehicleAge)}"

    /**
     * 车辆描述信息：车辆基本信息
     */
    fun describeVehicle(data: TopVehicleInfoEntity): String {
        return buildString {
            // The operation label is added for every syxzName except the exact string "非营运".
            if (data.syxzName != "非营运") {
                append("${ResourceUtils.getString(R.string.common_vehicle_operation)} · ")
            }
            append(data.hdzk)
            append(ResourceUtils.getString(R.string.common_vehicle_seat))
            append(" · ")
            append(ResourceUtils.getString(R.string.common_vehicle_age))
            append(formatVehicleAge(data.vehicleAge))
        }.toString()
    }

    /**
     * 格式化年限
     */
    fun formatVehicleAge(age: VehicleAgeEntity): String {
        return buildString {
            // The year part is dropped when year is 0 or less, but the month is always written: 0
            // years 3 months gives "3" plus the month unit, and 2 years 0 months ends in "0" plus
            // the month unit.
            if (age.year > 0) {
                append(age.year)
                append(ResourceUtils.getString(R.string.common_year))
            }
            append(age.month)
            append(ResourceUtils.getString(R.string.common_month))
        }
    }

    /**
     * 格式化型号名称
     */
    fun formatModelName(modelName: String) = modelName.ifEmpty { ResourceUtils.getString(R.string.common_vehicle_model_name_is_empty) }
}
