/*
 * Binds each PlateInfoEntity row: entry count, sf followed by hphm as the plate text, and
 * createdAt split into date and time.
 */
package cc.alvador.chejinjia.vehicle.enter

import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.entity.PlateInfoEntity
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class EnterRecordAdapter : MyBaseAdapter<PlateInfoEntity>(R.layout.item_enter_record) {
    override fun convert(helper: BaseViewHolder, item: PlateInfoEntity) {
        helper
                .setText(R.id.tvCount,"" + item.enterNum + "")//进店记录
                .setText(R.id.tvTime,item.createdAt.split(" ")[0])
                .setText(R.id.tvPlateNum,item.sf+item.hphm)
                .setText(R.id.tvEnterTime,item.createdAt.split(" ")[1])

    }


}
