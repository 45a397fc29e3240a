/*
 * Binds the drawer's brand list, where each entity is either an initial-letter heading or a brand
 * row. Headings show only their initialName. Brand rows load a logo, show the name, and set
 * background, text colour and check mark from isSelect.
 */
package cc.alvador.chejinjia.common.widget.vehiclebrand

import android.widget.ImageView
import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.entity.BrandEntity
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseMultiItemAdapter
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * 车辆品牌列表
 */
class VehicleBrandAdapter : MyBaseMultiItemAdapter<BrandEntity>() {

    /**
     * Type 1 uses the brand row layout and type 2 the heading layout; each entity's itemType picks
     * one.
     */
    init {
        this.addItemType(1, R.layout.common_recycle_item_vehicle_brand)
        this.addItemType(2, R.layout.common_recycle_item_vehicle_brand_initial)
    }

    override fun convert(helper: BaseViewHolder, item: BrandEntity) {
        super.convert(helper, item)
        // A non-empty initialName marks a heading row; every other entity is bound as a brand.
        if (item.initialName.isNotEmpty()) {
            helper.setText(R.id.tvInitialName, item.initialName)
        } else {
            helper.getView<ImageView>(R.id.ivBrandIcon).load(
                    item.brandImg,
                    R.drawable.common_vehicle_brand_default,
                    R.drawable.common_vehicle_brand_default)

            helper.setText(R.id.tvBrandName, item.brandName)

            // Both branches set all three styled properties, so a recycled view never keeps
            // another row's selection look.
            when (item.isSelect) {
                true -> {
                    helper.itemView.setBackgroundResource(R.color.common_vehicle_brand_header_item_bg)
                    helper.setTextColor(R.id.tvBrandName, ResourceUtils.getColor(R.color.common_green_07))
                    helper.setVisible(R.id.ivSelect, true)
                }
                false -> {
                    helper.itemView.setBackgroundResource(android.R.color.white)
                    helper.setTextColor(R.id.tvBrandName, ResourceUtils.getColor(R.color.common_black_17))
                    helper.setVisible(R.id.ivSelect, false)
                }
            }
        }
    }
}
