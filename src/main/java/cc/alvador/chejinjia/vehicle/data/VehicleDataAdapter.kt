/*
 * Builds and refreshes the menu list of the vehicle data screen. setBasicItems or setFullItems
 * replaces the whole list with content rows and divider rows, and convert binds each row.
 * setCompletenessStatus later rewrites the value of three rows in place. Those changes are sent
 * with the PAYLOAD_REFRESH_VALUE payload, so convertPayloads rebinds only the value text and
 * color. Row positions are offset by headerLayoutCount because the list sits below header views.
 */
package cc.alvador.chejinjia.vehicle.data

import android.widget.ImageView

import androidx.annotation.StringRes

import cc.alvador.chejinjia.common.entity.VehicleCompletenessEntity
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseMultiItemAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleMenuItemEntity
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * 车辆资料 - adapter
 */
class VehicleDataAdapter: MyBaseMultiItemAdapter<VehicleMenuItemEntity>() {
    /**
     * Each view type id gets its own layout: TYPE_CONTENT_ITEM for content rows and TYPE_DIV_ITEM
     * for dividers.
     */
    init {
        addItemType(TYPE_CONTENT_ITEM, R.layout.vehicle_recycle_item_vehicle_data)
        addItemType(TYPE_DIV_ITEM, R.layout.vehicle_recycle_item_vehicle_data_div)
    }

    override fun convert(helper: BaseViewHolder, item: VehicleMenuItemEntity) {
        super.convert(helper, item)
        //分割线
        if (item.isDiv) {
            // Divider rows stop after super.convert, so none of the content views below are looked
            // up for them.
            return
        }
        // The green shadow shows only on the first row after the headers, where layoutPosition
        // equals headerLayoutCount. With one header, that is adapter position 1.
        helper.setVisible(R.id.greenShadowView, helper.layoutPosition == headerLayoutCount)
        //图标
        helper.getView<ImageView>(R.id.ivIcon).load(item.iconDrawableResId)
        //键
        helper.setText(R.id.tvKey, item.keyStringResId)
        helper.setTextColor(R.id.tvKey, ResourceUtils.getColor(item.keyColorResId))
        //值
        bindValue(helper, item)
        //右箭头
        helper.setVisible(R.id.ivRightArrow, item.isRightArrowVisible)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: VehicleMenuItemEntity, payloads: List<Any>) {
        super.convertPayloads(helper, item, payloads)
        // The first payload is read as the refresh kind. Only PAYLOAD_REFRESH_VALUE, sent by
        // updateCompleteness, rebinds the value; icon, key and arrow keep their current binding.
        val payload = payloads.firstOrNull() as Int
        if (payload == PAYLOAD_REFRESH_VALUE) {
            bindValue(helper, item)
        }
    }

    /**
     * 设置基础条目列表
     */
    fun setBasicItems(recordCount: Int) {
        // The basic list has six rows: vehicle info, model, the enter-shop record row (recordCount
        // formatted into its string resource), and the info-has-problem row without an arrow,
        // split by two dividers. It has none of the rows setCompletenessStatus updates, so
        // completeness results change nothing here.
        val items = mutableListOf<VehicleMenuItemEntity>()
        //车辆信息
        items.add(createItem(R.drawable.vehicle_base_info, R.string.vehicle_base_info))
        //车型(车款)
        items.add(createItem(R.drawable.vehicle_model, R.string.vehicle_model))
        //分割线
        items.add(createDividerItem())
        //进店记录
        items.add(VehicleMenuItemEntity().apply {
            //图标
            iconDrawableResId = R.drawable.vehicle_enter_shop_record
            //标题
            keyStringResId = R.string.vehicle_enter_shop_record
            //标题颜色
            keyColorResId = R.color.common_black_17
            //数量
            valueStr = ResourceUtils.getString(R.string.vehicle_enter_shop_record_count).format(recordCount)
            //数量颜色
            valueColorResId = R.color.common_green_07
        })
        //分割线
        items.add(createDividerItem())
        //信息有误提示
        items.add(VehicleMenuItemEntity().apply {
            //图标
            iconDrawableResId = R.drawable.vehicle_info_update
            //标题
            keyStringResId = R.string.vehicle_info_has_problem
            //标题颜色
            keyColorResId = R.color.common_gray_9D
            //无右箭头
            isRightArrowVisible = false
        })
        // setNewData replaces the whole list, so values written earlier by updateCompleteness are
        // gone. Call setCompletenessStatus again after this.
        setNewData(items)
    }

    /**
     * 设置完整条目列表
     */
    fun setFullItems(recordCount: Int) {
        // The full list has sixteen rows in five groups split by four dividers. It includes the
        // owner/contact, mileage/maintenance and insurance rows that setCompletenessStatus fills
        // in.
        val items = mutableListOf<VehicleMenuItemEntity>()
        //车辆信息
        items.add(createItem(R.drawable.vehicle_base_info, R.string.vehicle_base_info))
        //车型(车款)
        items.add(createItem(R.drawable.vehicle_model, R.string.vehicle_model))
        //分割线
        items.add(createDividerItem())
        //车主联系人信息
        items.add(createItem(
                R.drawable.vehicle_owner_and_contact_info, R.string.vehicle_owner_and_contact_info))
        //行驶里程与保养信息
        items.add(createItem(
                R.drawable.vehicle_mileage_and_maintenance_info,
                R.string.vehicle_mileage_and_maintenance_info))
        //车辆保险信息
        items.add(createItem(R.drawable.vehicle_insurance_info, R.string.vehicle_insurance_info))
        //分割线
        items.add(createDividerItem())
        //进店记录
        items.add(VehicleMenuItemEntity().apply {
            //图标
            iconDrawableResId = R.drawable.vehicle_enter_shop_record
            //标题
            keyStringResId = R.string.vehicle_enter_shop_record
            //标题颜色
            keyColorResId = R.color.common_black_17
            //数量
            valueStr = ResourceUtils.getString(R.string.vehicle_enter_shop_record_count).format(recordCount)
            //数量颜色
            valueColorResId = R.color.common_green_07
        })
        //客户标签
        items.add(createItem(R.drawable.vehicle_customer_tag, R.string.vehicle_customer_tag))
        //分割线
        items.add(createDividerItem())
        //预约记录
        items.add(createItem(R.drawable.vehicle_my_appointment, R.string.vehicle_my_appointment))
        //查询记录
        items.add(createItem(R.drawable.vehicle_query_record, R.string.vehicle_query_record))
        //我的报价
        items.add(createItem(R.drawable.vehicle_quote, R.string.vehicle_quote))
        //成交
        items.add(createItem(R.drawable.vehicle_deal, R.string.vehicle_deal))
        //分割线
        items.add(createDividerItem())
        //信息有误提示
        items.add(VehicleMenuItemEntity().apply {
            //图标
            iconDrawableResId = R.drawable.vehicle_info_update
            //标题
            keyStringResId = R.string.vehicle_info_has_problem
            //标题颜色
            keyColorResId = R.color.common_gray_9D
            //无右箭头
            isRightArrowVisible = false
        })
        // As with the basic list, the data is replaced wholesale here.
        setNewData(items)
    }

    /**
     * 绑定值
     * @param holder cell viewHolder
     * @param item item
     */
    private fun bindValue(holder: BaseViewHolder, item: VehicleMenuItemEntity) {
        //值
        holder.setText(R.id.tvValue, item.valueStr)
        //非0表示有设置
        if (0 != item.valueColorResId) {
            //值颜色
            holder.setTextColor(R.id.tvValue, ResourceUtils.getColor(item.valueColorResId))
        }
    }

    /**
     * 设置完整度状态
     */
    fun setCompletenessStatus(completeness: VehicleCompletenessEntity.CompletenessDetail) {
        //车主联系人信息
        updateCompleteness(R.string.vehicle_owner_and_contact_info, completeness.vehicleOwnerAndContact.lack)
        //行驶里程与保养信息
        updateCompleteness(R.string.vehicle_mileage_and_maintenance_info, completeness.mileageAndMaintenance.lack)
        //车辆保险信息
        updateCompleteness(R.string.vehicle_insurance_info, completeness.vehicleInsurance.lack)
    }

    /**
     * 刷新完成度
     * @param keyRes 显示的key
     * @param lack 0表示完整，其它表示缺失
     */
    private fun updateCompleteness(@StringRes keyRes: Int, lack: Int) {
        // Every row is scanned, so a key that appears twice is updated at both positions and a
        // missing key does nothing. withIndex supplies the data index for the notify position.
        data.withIndex().forEach {
            //查找对应的key位置
            if (it.value.keyStringResId != keyRes) {
                // return@forEach skips only this row, like continue; it does not leave
                // updateCompleteness.
                return@forEach
            }
            //设置值文案及其颜色
            if (0 == lack) {
                // A lack of 0 means complete and shows the is-consummate text in green. Any other
                // value, such as 2, takes the else branch and shows the need-consummate text in
                // red.
                it.value.valueStr = ResourceUtils.getString(R.string.vehicle_info_is_consummate)
                it.value.valueColorResId = R.color.common_green_07
            } else {
                it.value.valueStr = ResourceUtils.getString(R.string.vehicle_info_need_consummate)
                // The entity is changed in place, then notified with the value payload at
                // headerLayoutCount plus the data index. For example, with one header, data index
                // 3 becomes adapter position 4.
                it.value.valueColorResId = R.color.common_red_FD
            }
            //局部刷新
            notifyItemChanged(headerLayoutCount + it.index, PAYLOAD_REFRESH_VALUE)
        }
    }

    /**创建一个普通的条目*/
    private fun createItem(iconRes: Int,
                           keyRes: Int,
                           keyColorRes: Int = R.color.common_black_17) =
            VehicleMenuItemEntity().apply {
                // Content rows set only icon, key and key color; value text and value color are
                // left for updateCompleteness or the caller to set.
                iconDrawableResId = iconRes
                keyStringResId = keyRes
                keyColorResId = keyColorRes
            }

    /**创建一个分割线条目*/
    private fun createDividerItem() =
            VehicleMenuItemEntity().apply {
                // Only isDiv is set, because convert returns before reading any other field of a
                // divider.
                isDiv = true
            }

    /**
     * The two type ids key the layouts registered in init. PAYLOAD_REFRESH_VALUE is a payload
     * marker that shares the number 1 with TYPE_DIV_ITEM, but the two are never compared.
     */
    companion object {
        /**车辆信息条目type*/
        const val TYPE_CONTENT_ITEM = 2
        /**分割线条目type*/
        const val TYPE_DIV_ITEM = 1
        /**只刷新值的payload*/
        const val PAYLOAD_REFRESH_VALUE = 1
    }
}
