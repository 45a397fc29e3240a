/*
 * Shows the chosen brands as a list of names, each with a delete icon.
 */
package cc.alvador.chejinjia.common.widget.vehiclebrand

import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.entity.BrandEntity
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * 车辆品牌已选列表
 */
class VehicleBrandHeaderAdapter : MyBaseAdapter<BrandEntity>(R.layout.common_recycle_item_vehicle_brand_header) {

    override fun convert(helper: BaseViewHolder, item: BrandEntity) {
        super.convert(helper, item)
        helper.setText(R.id.tvBrandName, item.brandName)
        // Routes taps on ivDelete to the adapter's item-child click listener, with the row's
        // position.
        helper.addOnClickListener(R.id.ivDelete)
    }
}
