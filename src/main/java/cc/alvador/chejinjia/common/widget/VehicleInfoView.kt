/*
 * Shows a vehicle summary by inflating a fixed layout into a vertical LinearLayout and filling its
 * child views from a TopVehicleInfoEntity. The filling is done by companion functions that take
 * any View, so a layout that includes the same ids can be bound without creating this class; the
 * instance bind just passes itself. The only XML attribute read here decides whether the
 * completeness bar and its label are shown, and it defaults to shown.
 */
package cc.alvador.chejinjia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.tool.VehicleInfoFormatter
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.load
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView

/**
 * 车辆信息 自定义控件
 */
class VehicleInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation comes before applyAttributes because setInfoCompletenessVisible finds the
        // progress bar and label by id.
        LayoutInflater.from(context).inflate(R.layout.common_include_vehicle_info, this, true)

        //设置布局
        applyAttributes(attrs)

        //设置为纵向
        orientation = VERTICAL
    }

    /**
     * 设置车牌号
     *
     * @param sf
     * @param hphm
     */
    fun setPlateNo(sf: String, hphm: String) {
        val plateNoTextView = findViewById<TextView>(R.id.tvPlateNo)
        // Uses the same formatter as the companion bind, so a plate set here matches what a full
        // bind shows.
        plateNoTextView.text = VehicleInfoFormatter.formatPlateNumber(sf, hphm)
    }

    /**
     * 设置信息完整度显示
     *
     * @param show
     */
    fun setInfoCompletenessVisible(show: Boolean) {
        if (show) {
            visible(findViewById<ProgressBar>(R.id.infoCompletenessProgressBar), findViewById<CustomTextView>(R.id.tvInfoCompleteness))
        } else {
            // Hidden with gone; the bar and its label always change together.
            gone(findViewById<ProgressBar>(R.id.infoCompletenessProgressBar), findViewById<CustomTextView>(R.id.tvInfoCompleteness))
        }
    }

    /**
     * 绑定数据
     *
     * @param info
     */
    fun bind(info: TopVehicleInfoEntity) {
        bind(this, info)
    }

    /**
     * 应用布局文件中的属性
     *
     * @param attrs
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        //读取自定义属性
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.VehicleInfoView)
        //设置信息完整度是否可见
        setInfoCompletenessVisible(
            typeArray.getBoolean(
                R.styleable.VehicleInfoView_info_isShowInfoCompleteness,
                true
            )
        )
        typeArray.recycle()
    }

    companion object {
        /**
         * Looks every child up in layout by id, so layout must contain all of these ids; the
         * linkman and group name go through truncateName.
         */
        fun bind(layout: View, info: TopVehicleInfoEntity) {
            //获取控件对象
            val tvPlateNo = layout.findViewById<TextView>(R.id.tvPlateNo)
            val ivBrandIcon = layout.findViewById<ImageView>(R.id.ivBrandIcon)
            val tvVehicleInfo = layout.findViewById<TextView>(R.id.tvVehicleInfo)
            val tvLinkman = layout.findViewById<TextView>(R.id.tvLinkman)
            val tvEnterShopCount = layout.findViewById<TextView>(R.id.tvEnterShopCount)

            //车牌号 带前缀的车牌号
            tvPlateNo.text = VehicleInfoFormatter.formatPlateNumber(info.sf, info.hphm)

            //车辆品牌图标
            ivBrandIcon.load(info.brandImg, R.drawable.common_vehicle_brand_default, R.drawable.common_vehicle_brand_default)

            //车辆信息
            if (info.seriesName.isEmpty()) {
                // With no series name, only the age is shown; otherwise seriesName "X5" gives "X5
                // ·  " followed by the formatted age, with two spaces on each side of the dot.
                tvVehicleInfo.text = VehicleInfoFormatter.formatVehicleAge(info.vehicleAge)
            } else {
                tvVehicleInfo.text = "${info.seriesName}  ·  ${VehicleInfoFormatter.formatVehicleAge(info.vehicleAge)}"
            }

            //联系人 ( 超过5个字就显示5个字 )
            if (info.linkman.isEmpty()) {
                tvLinkman.setText(R.string.common_temporary_no_linkman)
            } else {
                tvLinkman.text = truncateName(info.linkman)
            }

            //入店次数
            tvEnterShopCount.text = ResourceUtils.getString(R.string.common_enter_shop_count).format(info.enterShopCount)

            //设置组别名称
            bindGroupName(layout, info.groupName)
            //信息完整度
            bindInfoCompleteness(layout, info.infoCompleteness)
        }

        /**
         * Public so a group name can be refreshed on its own; an empty name shows the no-group
         * string, and longer names are cut by truncateName.
         */
        fun bindGroupName(layout: View, groupName: String) {
            val tvGroupName = layout.findViewById<TextView>(R.id.tvGroupName)

            if (groupName.isEmpty()) {//暂无组别
                tvGroupName.setText(R.string.common_temporary_no_group)
            } else {
                tvGroupName.text = truncateName(groupName)
            }
        }

        private fun bindInfoCompleteness(view: View, completeness: Int) {
            val infoCompletenessProgressBar = view.findViewById<ProgressBar>(R.id.infoCompletenessProgressBar)
            val tvInfoCompleteness = view.findViewById<TextView>(R.id.tvInfoCompleteness)

            //信息完整度为0时，要设置1，不然是空的
            if (completeness == 0) {
                // Only the bar gets the substitute value of 1; the label below still formats the
                // real completeness, so a value of 0 still reads as 0 in the text.
                infoCompletenessProgressBar.progress = 1
            } else {
                infoCompletenessProgressBar.progress = completeness
            }

            //设置信息完整度文字
            tvInfoCompleteness.text =
                ResourceUtils.getString(R.string.common_info_completeness_name_and_progress).format(
                    completeness
                )
        }

        /**
         * 截断名称
         *
         * @param name
         * @return
         */
        private fun truncateName(name: String): String {
            //超过5个字符就显示5个字符
            return if (name.length > 5) {
                // length counts Kotlin Chars, so "ABCDEFG" becomes "ABCDE", while a name of
                // exactly five characters is returned unchanged.
                name.substring(0, 5)
            } else {
                name
            }
        }
    }
}
