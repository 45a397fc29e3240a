/*
 * Renders a header strip of chosen brands, each with a delete button, followed by an add-brand
 * item. Type 3 maps to the chosen-brand layout and type 4 to the add layout.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseMultiItemAdapter
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.HomeItemEntity
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * 已选品牌头部Adapter，包含已选品牌项和添加品牌按钮
 */
class CameraVehicleBrandHeaderAdapter : MyBaseMultiItemAdapter<HomeItemEntity>() {

    init {
        // 3：已选品牌，4：添加品牌
        addItemType(3, R.layout.home_recycle_item_camera_vehicle_brand_selected)
        addItemType(4, R.layout.home_recycle_item_camera_vehicle_brand_add)
    }

    override fun convert(helper: BaseViewHolder, item: HomeItemEntity) {
        super.convert(helper, item)
        // The layout comes from the item type, but the bound views follow isAdd, so the two must
        // agree: add items register only the add click, others set the brand name and the delete
        // click.
        if (item.isAdd) {
            helper.addOnClickListener(R.id.ivAddBrand)
        } else {
            helper.setText(R.id.tvBrandName, item.brandName)
            helper.addOnClickListener(R.id.ivDelete)
        }
    }
}
