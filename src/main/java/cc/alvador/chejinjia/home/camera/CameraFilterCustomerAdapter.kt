/*
 * Draws customer filter options the same way as the plain filter adapter, but with the customer
 * row layout: green when selected, gray otherwise.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.SelectItemEntity
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class CameraFilterCustomerAdapter : MyBaseAdapter<SelectItemEntity>(R.layout.home_recycle_item_camera_customer) {
    override fun convert(helper: BaseViewHolder, item: SelectItemEntity) {
        helper.setText(R.id.tvName, item.name)
        // Both branches set the color and the background, so a recycled row never keeps the
        // previous item's selected look; flipping isSelected and notifying the row is enough to
        // restyle it.
        if (item.isSelected) {
            helper.setTextColor(R.id.tvName, ResourceUtils.getColor(R.color.common_green_07))
            helper.setBackgroundRes(R.id.tvName, R.drawable.bg_common_rect_green_radius_4)
        } else {
            helper.setTextColor(R.id.tvName, ResourceUtils.getColor(R.color.common_gray_9D))
            helper.setBackgroundRes(R.id.tvName, R.drawable.bg_common_rect_gray36_radius_4)
        }
    }
}
