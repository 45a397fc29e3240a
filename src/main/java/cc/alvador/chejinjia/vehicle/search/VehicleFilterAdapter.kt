/*
 * Drives a fixed list of vehicle filter options. The adapter fills itself at construction with
 * seven entries, each holding a name string, a normal icon, a selected icon and a selected flag,
 * and only the first starts selected. Binding reads the flag to choose colour, icon and check
 * mark, and gives the last row a different divider setting from the rest. Changing a selection
 * means updating isSelect on an entity and rebinding the row.
 */
package cc.alvador.chejinjia.vehicle.search

import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleFilterEntity
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

internal class VehicleFilterAdapter : MyBaseAdapter<VehicleFilterEntity>(R.layout.item_vehicle_filter) {
    init {
        // Runs in init, so the list is filled before any caller can add data.
        initFilterItems()
    }

    override fun convert(helper: BaseViewHolder, item: VehicleFilterEntity) {
        super.convert(helper, item)
        // The divider flag is true for every row but the last: with seven items, rows 0 to 5 get
        // true and row 6 gets false.
        helper.setText(R.id.tvName, item.filterNameResId)
                .setGone(R.id.div, helper.layoutPosition != data.lastIndex)
        // Both branches set text colour, icon and check mark, so a recycled row never keeps
        // another row's selection look.
        if (item.isSelect) {
            helper.setTextColor(R.id.tvName, ResourceUtils.getColor(R.color.common_green_07))
            helper.setImageResource(R.id.ivIcon, item.selectImgResId)
            helper.setVisible(R.id.ivFilterSelect, true)
        } else if (!item.isSelect) {
            helper.setTextColor(R.id.tvName, ResourceUtils.getColor(R.color.common_black_60))
            helper.setImageResource(R.id.ivIcon, item.normalImgResId)
            helper.setVisible(R.id.ivFilterSelect, false)
        }
    }

    /**
     * Entries keep this order in the list; the last argument marks "added time" as the only one
     * selected at first.
     */
    private fun initFilterItems() {
        val timeList = mutableListOf<VehicleFilterEntity>()
        timeList.add(VehicleFilterEntity(R.string.vehicle_filter_added_time, R.drawable.vehicle_filter_added_time_normal, R.drawable.vehicle_filter_added_time_select, true))
        timeList.add(VehicleFilterEntity(R.string.vehicle_filter_i_added, R.drawable.vehicle_filter_i_added_normal, R.drawable.vehicle_filter_i_added_select, false))
        timeList.add(VehicleFilterEntity(R.string.vehicle_filter_follow, R.drawable.vehicle_filter_follow_normal, R.drawable.vehicle_filter_follow_select, false))
        timeList.add(VehicleFilterEntity(R.string.vehicle_filter_vehicle_brand, R.drawable.vehicle_filter_vehicle_brand_normal, R.drawable.vehicle_filter_vehicle_brand_select, false))
        timeList.add(VehicleFilterEntity(R.string.vehicle_filter_enter_shop_count, R.drawable.vehicle_filter_enter_shop_count_normal, R.drawable.vehicle_filter_enter_shop_count_select, false))
        timeList.add(VehicleFilterEntity(R.string.vehicle_filter_info_completeness, R.drawable.vehicle_filter_info_completeness_normal, R.drawable.vehicle_filter_info_completeness_select, false))
        timeList.add(VehicleFilterEntity(R.string.vehicle_filter_vehicle_age, R.drawable.vehicle_filter_vehicle_age_normal, R.drawable.vehicle_filter_vehicle_age_select, false))
        // setNewData replaces the adapter's data with the seven entries.
        setNewData(timeList)
    }
}
