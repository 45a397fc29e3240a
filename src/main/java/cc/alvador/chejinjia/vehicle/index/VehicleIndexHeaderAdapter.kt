/*
 * Binds each shop service in the header list with the product name and icon looked up by its type.
 * ServiceClickListener reads headerAdapter's data by position.
 */
package cc.alvador.chejinjia.vehicle.index

import cc.alvador.chejinjia.common.product.ProductInfo
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleIndexEntity
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

internal class VehicleIndexHeaderAdapter : MyBaseAdapter<VehicleIndexEntity.ShopService>(R.layout.item_vheicle_index_header) {

    override fun convert(helper: BaseViewHolder, item: VehicleIndexEntity.ShopService) {
        helper.setText(R.id.tvName, ProductInfo.getProductName(item.type))
        helper.setImageDrawable(R.id.ivIcon, ProductInfo.getProductIcon(item.type))
    }

}
