/*
 * Binds each RecycleReasonEntity to a reason row, showing its text and a look chosen by the
 * isSelected flag.
 */
package cc.alvador.chejinjia.vehicle.search

import androidx.constraintlayout.widget.ConstraintLayout
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.RecycleReasonEntity
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.CustomTextView
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

internal class VehicleReasonAdapter : MyBaseAdapter<RecycleReasonEntity>(R.layout.item_reason) {
    override fun convert(helper: BaseViewHolder, item: RecycleReasonEntity) {
        super.convert(helper, item)
        helper.setText(R.id.tvReason, item.reasonContent)
        // Selected rows get a red rounded background and red text, others a grey background and
        // black text; both branches set both, so recycled rows reset.
        if (item.isSelected) {
            helper.getView<ConstraintLayout>(R.id.clParent).setBackgroundResource(R.drawable.bg_common_rect_red_radius_4)
            helper.getView<CustomTextView>(R.id.tvReason).setTextColor(ResourceUtils.getColor(R.color.common_red_FD))
        } else {
            helper.getView<CustomTextView>(R.id.tvReason).setTextColor(ResourceUtils.getColor(R.color.common_black_17))
            helper.getView<ConstraintLayout>(R.id.clParent).setBackgroundResource(R.drawable.bg_common_rect_gray_radius_4)
        }
    }
}
