/*
 * Binds each reminder item of the vehicle index list. The title is the product label for the
 * item's type, the content is shown as given, a red dot marks items whose isRead is not 1, and the
 * icon is chosen by type.
 */
package cc.alvador.chejinjia.vehicle.index

import android.widget.ImageView

import cc.alvador.chejinjia.common.product.ProductInfo
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleIndexItemEntity
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

internal class VehicleIndexAdapter : MyBaseAdapter<VehicleIndexItemEntity>(R.layout.vehicle_recycle_item_vehicle_index) {

    private fun typeName(type: Int) = ProductInfo.getProductLabel(type)

    override fun convert(helper: BaseViewHolder, item: VehicleIndexItemEntity) {
        // Any isRead value other than 1, such as 0, shows the red dot.
        helper.setText(R.id.tvTitle, typeName(item.type)).setText(R.id.tvContent, item.content).setVisible(R.id.ivRedCircle, item.isRead != 1)
                .getView<ImageView>(R.id.ivIcon).load(typeIcon(item.type))
    }

    /**
     * Maps the eight listed reminder type codes to their icons. For example, 310 gives the annual
     * inspection icon, while an unlisted code such as 999 falls back to the default brand image.
     */
    private fun typeIcon(type: Int) = when (type) {
        310 -> R.drawable.ic_common_record_annual_inspection      // 车辆年检提醒
        320 -> R.drawable.ic_common_record_vehicle_insurance      // 车辆保险提醒
        610 -> R.drawable.ic_common_record_violation_query        // 违章查询提醒
        620 -> R.drawable.ic_common_record_vehicle_valuation      // 车辆估值提醒
        640 -> R.drawable.ic_common_record_maintenance_record     // 车辆养护提醒
        660 -> R.drawable.ic_common_record_extended_warranty      // 延保提醒
        670 -> R.drawable.ic_common_record_birthday               // 生日提醒
        680 -> R.drawable.ic_common_record_driving_license        // 驾驶证提醒
        else -> R.drawable.common_vehicle_brand_default
    }
}
