/*
 * Binds each vehicle recognition record to a list row: plate, time, entry count, brand and series
 * images, series and age text, business tags, a new-customer or group badge, and the reception
 * status. Rows are recycled, so each branch of convert sets every view it touches. The business
 * tag strip is emptied and rebuilt on every bind from the record's business list.
 */
package cc.alvador.chejinjia.home.camera

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cc.alvador.chejinjia.common.product.ProductInfo
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.tool.VehicleInfoFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.CameraEntity
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.CustomTextView
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * 车辆识别记录列表Adapter
 */
class CameraAdapter : MyBaseAdapter<CameraEntity>(R.layout.home_recycle_item_camera) {
    override fun convert(helper: BaseViewHolder, item: CameraEntity): Unit = helper.run {
        // The header background shows only on the first data row, whose adapter position equals
        // the number of header views; with one header, that is position 1.
        setVisible(R.id.viewHeaderBg, adapterPosition == headerLayoutCount)
        setText(R.id.tvPlateNo, VehicleInfoFormatter.formatPlateNumber(item.sf, item.hphm))
                .setText(R.id.tvTime, TimeFormatter.formatDateString(item.createdAt))
                .setText(R.id.tvEnterCount, String.format(ResourceUtils.getString(R.string.home_reception_vehicle_count), item.enterNum))
        val llBusiness = getView<LinearLayout>(R.id.llBusiness)
        // Clearing old children first keeps a recycled row from showing the previous record's tags
        // next to the new ones.
        llBusiness.removeAllViews()
        // When isUse is 0, default images and a fixed "info not complete" message are shown, and
        // no business tags are added.
        if (item.isUse != 0) {
            getView<ImageView>(R.id.ivVehicleSeries).load(item.seriesImg, R.drawable.common_vehicle_series_default, R.drawable.common_vehicle_series_default)
            getView<ImageView>(R.id.ivVehicleBrand).load(item.brandImg, R.drawable.common_vehicle_brand_default, R.drawable.common_vehicle_brand_default)
            // Without a series name, only the formatted age is shown; otherwise the series name, a
            // " · " separator and the age are joined into one text.
            if (item.seriesName.isEmpty()) {
                setText(R.id.tvVehicleSeriesAndAge, VehicleInfoFormatter.formatVehicleAge(item.vehicleAge))
            } else {
                setText(R.id.tvVehicleSeriesAndAge, StringBuilder().append(item.seriesName).append(" · ").append(VehicleInfoFormatter.formatVehicleAge(item.vehicleAge)))
            }
            item.businessList.forEachIndexed { index, data ->
                llBusiness.addView(createBusinessTag(this, ProductInfo.getProductLabel(data)))
                // A divider is added only when another business follows, so three businesses give
                // tag, divider, tag, divider, tag.
                if (item.businessList.getOrNull(index + 1) != null) {
                    llBusiness.addView(createDivider(this))
                }
            }
        } else {
            getView<ImageView>(R.id.ivVehicleSeries).load(R.drawable.common_vehicle_series_default)
            getView<ImageView>(R.id.ivVehicleBrand).load(R.drawable.common_vehicle_brand_default)
            setText(R.id.tvVehicleSeriesAndAge, R.string.home_camera_vehicle_info_not_complete)
        }
        val textView = getView<TextView>(R.id.tvNewCustomerOrGroup)
        // A type of 1 wins over the group name. The badge is hidden only when the type is not 1
        // and the group name is empty; otherwise it shows the group name in green.
        when {
            item.type == 1 -> {
                textView.visibility = View.VISIBLE
                textView.setTextColor(ResourceUtils.getColor(R.color.common_white))
                textView.setBackgroundResource(R.drawable.home_new_customer_tv)
                textView.setText(R.string.home_new_customer)
            }
            item.groupName.isEmpty() -> textView.visibility = View.GONE
            else -> {
                textView.visibility = View.VISIBLE
                textView.setTextColor(ResourceUtils.getColor(R.color.common_green_5D))
                textView.setBackgroundResource(R.drawable.home_vehicle_group_tv)
                textView.text = item.groupName
            }
        }
        // Only an isReception of exactly 1 gets the green "received" style; any other value gets
        // the red style.
        if (item.isReception == 1) {
            setTextColor(R.id.tvReceptionVehicle, ResourceUtils.getColor(R.color.common_green_5D))
            setBackgroundRes(R.id.tvReceptionVehicle, R.drawable.home_tv_has_reception_vehicle)
            setText(R.id.tvReceptionVehicle, R.string.home_reception_vehicle_true)
        } else {
            setTextColor(R.id.tvReceptionVehicle, ResourceUtils.getColor(R.color.common_red_FD))
            setBackgroundRes(R.id.tvReceptionVehicle, R.drawable.home_tv_not_reception_vehicle)
            setText(R.id.tvReceptionVehicle, R.string.home_reception_vehicle_false)
        }
    }

    /**
     * Builds one tag label, 14dp and green, with 10dp start and end padding, showing the product
     * label text it is given.
     */
    private fun createBusinessTag(holder: BaseViewHolder, product: String): TextView {
        val textView = CustomTextView(holder.itemView.context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        textView.setTextColor(ResourceUtils.getColor(R.color.common_green_07))
        textView.setCustomTypeface(1)
        textView.setPaddingRelative(10.dpToPx(), 0, 10.dpToPx(), 0)
        textView.text = product
        return textView
    }

    private fun createDivider(holder: BaseViewHolder): View {
        val view = View(holder.itemView.context)
        view.setBackgroundColor(ResourceUtils.getColor(R.color.common_gray_EB))
        // The divider is half a dp wide, truncated to whole pixels, and 14dp high; at a density of
        // 3 the width is 1.5, which becomes 1 pixel.
        view.layoutParams = LinearLayout.LayoutParams(0.5f.dpToPx().toInt(), 14.dpToPx())
        return view
    }
}
