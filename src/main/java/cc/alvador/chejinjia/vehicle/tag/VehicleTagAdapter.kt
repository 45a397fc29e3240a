/*
 * Draws each tag as a chip showing its name and weight, for example "VIP 2". The user's own tags
 * get the selected style and a close icon. Other tags get the selected style and the liked icon
 * when liked, otherwise the unselected style. Every branch sets background, icon and text colour,
 * so a recycled view does not keep a previous tag's look.
 */
package cc.alvador.chejinjia.vehicle.tag

import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleTagEntity
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class VehicleTagAdapter : MyBaseAdapter<VehicleTagEntity>(R.layout.item_tag) {

    override fun convert(helper: BaseViewHolder, item: VehicleTagEntity) {
        super.convert(helper, item)
        if (item.isCurrentUserCreate) {
            helper.itemView.setBackgroundResource(R.drawable.bg_vehicle_tag_item_select)
            helper.setImageResource(R.id.ivTag, R.drawable.ic_common_close_white)
            helper.setText(R.id.tvTag, "${item.name} ${item.weight}")
            helper.setTextColor(R.id.tvTag, ResourceUtils.getColor(android.R.color.white))
            // In both branches ivTag is the clickable child, and the listener set on each adapter
            // decides what that click does.
            helper.addOnClickListener(R.id.ivTag)
            return
        } else {
            helper.setText(R.id.tvTag, "${item.name} ${item.weight}")
            helper.addOnClickListener(R.id.ivTag)
            if (item.isLike) {
                helper.setTextColor(R.id.tvTag, ResourceUtils.getColor(android.R.color.white))
                helper.itemView.setBackgroundResource(R.drawable.bg_vehicle_tag_item_select)
                helper.setImageResource(R.id.ivTag, R.drawable.ic_vehicle_tag_like_true)
            } else {
                helper.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.common_black_17))
                helper.itemView.setBackgroundResource(R.drawable.bg_vehicle_tag_item_unselect)
                helper.setImageResource(R.id.ivTag, R.drawable.ic_vehicle_tag_like_false)
            }
        }
    }
}
