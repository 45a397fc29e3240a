/*
 * Lists the business entries of a camera record detail, each row showing an icon, a type label and
 * the content text.
 */
package cc.alvador.chejinjia.home.camera

import android.view.ViewGroup
import cc.alvador.chejinjia.common.product.ProductInfo
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.CameraRecordDetailEntity
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * 接待车辆业务列表Adapter
 */
class ReceptionVehicleAdapter : MyBaseAdapter<CameraRecordDetailEntity.BusinessEntity>(R.layout.home_recycle_item_reception_vehicle) {

    override fun convert(helper: BaseViewHolder, item: CameraRecordDetailEntity.BusinessEntity) {
        super.convert(helper, item)
        val flParent=helper.getView<ViewGroup>(R.id.flParent)
        val params=flParent.layoutParams as ViewGroup.LayoutParams
        // The row at adapter position 0 is 50dp tall and every other row is 60dp. The height is
        // set on every bind because recycled rows keep their old layout params.
        params.height=if(helper.adapterPosition==0)50.dpToPx() else 60.dpToPx()
        flParent.layoutParams=params
        // A type of -1 is the reception entry, with its own icon and label. Any other type takes
        // its icon and label from ProductInfo by that type.
        if (item.type == -1) {
            helper.setImageResource(R.id.ivIcon, R.drawable.home_reception_vehicle)
                    .setText(R.id.tvType, R.string.home_reception_vehicle)
        } else {
            helper.setImageDrawable(R.id.ivIcon, ProductInfo.getProductIcon(item.type))
                    .setText(R.id.tvType, ProductInfo.getProductLabel(item.type))
        }
        helper.setText(R.id.tvContent, item.content)
    }
}
