/*
 * Binds recycled vehicle rows and keeps the edit-mode and select-all flags. Normal mode shows the
 * brand icon. Edit mode swaps it for a select icon whose image follows the row's isSelected flag.
 * Changing either flag redraws the whole list, but only when rows exist.
 */
package cc.alvador.chejinjia.vehicle.recycling

import android.widget.ImageView
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.VehicleRecyclingEntity
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class VehicleRecyclingAdapter : MyBaseAdapter<VehicleRecyclingEntity>(R.layout.item_vehicle_recycling) {

    /**
     * 是否全选
     */
    var allSelected = false
        /**
         * Only selectAll writes this flag, so it records the last select-all choice rather than
         * the current row selections.
         */
        private set

    private var editMode = false

    /**
     * 是否是编辑模式
     */
    var isEditMode: Boolean
        get() = editMode
        set(isEdit) {
            editMode = isEdit
            // The redraw is skipped on an empty list, but the new mode is still stored and applies
            // to rows bound later.
            if (data.isNotEmpty()) {
                notifyDataSetChanged()
            }
        }

    /**
     * 选择全部
     */
    fun selectAll(isSelectedAll: Boolean) {
        // The flag is stored even with no rows. Edit mode is forced on in both cases, so
        // deselecting everything still leaves the list in edit mode.
        allSelected = isSelectedAll
        // switch to edit mode without the setter's refresh
        editMode = true
        if (data.isNotEmpty()) {
            for (entity: VehicleRecyclingEntity in data) {
                entity.isSelected = isSelectedAll
            }
            notifyDataSetChanged()
        }
    }

    override fun convert(helper: BaseViewHolder, item: VehicleRecyclingEntity) {
        super.convert(helper, item)
        // The plate text is sf and hphm joined with no separator.
        helper.setText(R.id.tvPlateNum, StringBuilder(item.sf).append(item.hphm))
                .setText(R.id.tvModelName, item.modelName)
                .setText(R.id.tvAddVehicleTime, item.createdAt)
                .setText(R.id.tvVehicleOwnerName, item.user)
        // The brand image is loaded in both modes, so it is already in place when edit mode ends.
        val ivBrandIcon = helper.getView<ImageView>(R.id.ivBrandIcon)
        ivBrandIcon.load(item.brandImg)
        if (isEditMode) {
            // The two setGone calls in each branch flip between the brand icon and the select
            // icon.
            helper.setGone(R.id.ivBrandIcon, false)
                    .setGone(R.id.ivSelected, true)
            if (item.isSelected) {
                helper.setImageResource(R.id.ivSelected, R.drawable.vehicle_rb_selected)
            } else {
                helper.setImageResource(R.id.ivSelected, R.drawable.vehicle_rb_normal)
            }
        } else {
            helper.setGone(R.id.ivBrandIcon, true)
                    .setGone(R.id.ivSelected, false)
        }
        // Registers both child views for click callbacks on every bind, which is how
        // RecyclingItemChildClickListener receives taps on ivSelected and ivMore.
        helper.addOnClickListener(R.id.ivSelected, R.id.ivMore)
    }
}
