/*
 * Binds each contact record into one list row: name, phone, a joined address, and an update line
 * built from a format string. Rows where isOwner equals 1 show the owner tag on a green
 * background, and every other value hides the tag and uses a gray background.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.entity.ContactEntity
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

/**
 * 联系人列表数据
 *
 */
class ContactAdapter : MyBaseAdapter<ContactEntity>(R.layout.reception_vehicle_contact_rv_item) {

    override fun convert(helper: BaseViewHolder, item: ContactEntity) {
        super.convert(helper, item)
        helper.setText(R.id.tvName, item.name)
        helper.setText(R.id.tvPhone, item.phone)
        // The address parts are joined with no separator, in province, city, area, detail order.
        helper.setText(R.id.tvAddressDetails, "${item.province}${item.city}${item.area}${item.addressDetail}")
        // The format string gets the modifier first, then the relative time text from updateTime.
        helper.setText(R.id.tvUpdateTime, String.format(ResourceUtils.getString(R.string.reception_vehicle_update_time), item.modifier, TimeFormatter.formatRelativeTime(item.updateTime.toLong())))

        // Both branches set the tag visibility and the background because row views are reused, so
        // a row that last showed an owner would otherwise keep that look.
        if (item.isOwner == 1) {
            helper.getView<TextView>(R.id.tvOwner).visibility = View.VISIBLE
            helper.getView<ConstraintLayout>(R.id.clContact).background = ResourceUtils.getDrawable(R.drawable.common_rect_green_e4_radius_6)
        } else {
            helper.getView<TextView>(R.id.tvOwner).visibility = View.GONE
            helper.getView<ConstraintLayout>(R.id.clContact).background = ResourceUtils.getDrawable(R.drawable.common_bg_rect_gray_ef_radius_6)
        }

    }
}
