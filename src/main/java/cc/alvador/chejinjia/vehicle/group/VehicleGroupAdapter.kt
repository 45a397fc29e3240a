/*
 * Binds each contact group to a list row, showing its name followed by its count in full-width
 * parentheses; for example, name Family with count 3 reads Family（3）.
 */
package cc.alvador.chejinjia.vehicle.group

import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.LinkmanGroupEntity
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class VehicleGroupAdapter : MyBaseAdapter<LinkmanGroupEntity.Group>(R.layout.item_vehicle_group) {

    override fun convert(helper: BaseViewHolder, item: LinkmanGroupEntity.Group) {
        val name = item.name
        val count = item.count

        helper.setText(R.id.tvGroupName, name + "（$count）")
    }
}
