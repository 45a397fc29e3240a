/*
 * Binds each driver or owner record to one list row: it marks the first data row, registers the
 * modify and view-detail buttons, picks the owner or driver icon and label, and builds the
 * birthday line. It then fills the name, nickname, ID number, phone and note fields through
 * bindText, and shows sex only when an ID number is present.
 */
package cc.alvador.chejinjia.vehicle.owner

import android.widget.ImageView
import android.widget.TextView
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.bean.VehicleOwnerDetail
import cc.alvador.lib.image.ImageLoader
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.widget.recy.adapter.BaseRecyAdapter
import cc.alvador.lib.widget.recy.adapter.BaseRecyViewHolder

class VehicleOwnerAndDriverAdapter : BaseRecyAdapter<VehicleOwnerDetail.DriverInfo>(R.layout.item_vehicle_owner_and_driver) {

    /*
      检测bean中是否有为空的数据，如果有，则将他改为 "请完善"，并将text设为浅灰色，非空text设为深灰色
     */
    override fun bindItem(helper: BaseRecyViewHolder, item: VehicleOwnerDetail.DriverInfo) {

        // Subtracting the header count makes this zero only for the first data item, so headers
        // are not counted as data rows.
        if ((helper.layoutPosition - headerLayoutCount) == 0) {
            helper.setGone(R.id.bgGreen, true)
        } else {
            helper.setGone(R.id.bgGreen, false)
        }

        helper.addOnClickListener(R.id.tvModify)//车主详情-驾驶人-修改
                .addOnClickListener(R.id.tvQuery)//车主详情-驾驶人-查看详情

        // The chosen label is kept in type so the birthday text below can reuse it.
        val type = if (item.isOwner) {
            val view = helper.getView<ImageView>(R.id.ivDrivingLicenseType)
            ImageLoader.loadImage(view, R.drawable.ic_common_vehicle_owner)
            helper.setText(R.id.tvDrivingLicenseType, "车主")
            "车主"
        } else {
            val view = helper.getView<ImageView>(R.id.ivDrivingLicenseType)
            ImageLoader.loadImage(view, R.drawable.ic_vehicle_driver)
            helper.setText(R.id.tvDrivingLicenseType, "驾驶人")
            "驾驶人"
        }
      // 生日
        if(item.driverBirthday.isEmpty()){
            helper.setGone(R.id.llBirthday,false)
        }else{
            helper.setGone(R.id.llBirthday,true)
            // With birthday "3" and an owner, the text becomes "3天后车主" plus the name plus " 生日";
            // only the literal "今" produces the "今天" form instead.
            if(item.driverBirthday=="今"){
                helper.setText(R.id.tvBirthday,item.driverBirthday+"天"+type+item.name+" 生日")
            }else{
                helper.setText(R.id.tvBirthday,item.driverBirthday+"天后"+type+item.name+" 生日")
            }
        }
        bindText(helper, R.id.tvName, item.name, "请完善")
        bindText(helper, R.id.tvNickName, item.nickName, "请完善")
        bindText(helper, R.id.tvIdCard, item.idcert, "请完善")
        bindText(helper, R.id.tvPhone, item.phone, "请完善")
        bindText(helper, R.id.tvMark, item.mark, "请完善")
        // The sex row depends on the ID number, not on sex, so an empty idcert hides it whatever
        // sex holds.
        if(item.idcert.isEmpty()){
            helper.setGone(R.id.llSex,false)
        }else{
            helper.setGone(R.id.llSex,true)
            // Only 0 maps to 女; any other value, including unexpected ones, shows 男.
            if(item.sex==0){
                // The text is a fixed non-empty literal, so the placeholder is never used and the
                // dark gray color always applies.
                bindText(helper, R.id.tvSex, "女", "")
            }else{
                bindText(helper, R.id.tvSex, "男", "")
            }
        }
        }
    /*
     为TextView设置文本，内容为空时显示占位文本并设为浅灰色
     */
    private fun bindText(holder: BaseRecyViewHolder, viewId: Int, text: String, emptyText: String) {
        val tv = holder.getView<TextView>(viewId)
        // Only an empty string counts as missing, so whitespace-only text is shown as is, in the
        // darker gray.
        if (text.isEmpty()) {
            tv.text = emptyText
            tv.setTextColor(ResourceUtils.getColor(R.color.grayBF))
        } else {
            tv.text = text
            tv.setTextColor(ResourceUtils.getColor(R.color.gray85))

        }
    }

}
