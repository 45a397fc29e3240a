/*
 * Binds each driver contact row with a display name and a phone number. An 11-character phone is
 * spaced into groups for reading.
 */
package cc.alvador.chejinjia.vehicle.call

import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleDriverContactEntity
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * 车辆驾驶人联系人列表适配器
 */
class CallVehicleDriverAdapter : MyBaseAdapter<VehicleDriverContactEntity>(R.layout.item_call_vehicle_driver) {

    override fun convert(helper: BaseViewHolder, item: VehicleDriverContactEntity) {
        super.convert(helper, item)
        // 联系人名称
        val name = if (item.nickName.isNotEmpty()) item.nickName else item.name
        helper.setText(R.id.tvName, name)

        // 联系人手机号，11位时按 3-4-4 以空格分段
        if (item.phone.length == 11) {
            val phone = StringBuilder()
            // Spaces go before index 3 and index 7, so "13812345678" becomes "138 1234 5678".
            item.phone.forEachIndexed { index, c ->
                if (index == 3 || index == 7) {
                    phone.append(" ")
                }
                phone.append(c)
            }
            helper.setText(R.id.tvPhone, phone.toString())
        } else {
            // Phones of any other length, including empty, are shown unchanged.
            helper.setText(R.id.tvPhone, item.phone)
        }
    }
}
