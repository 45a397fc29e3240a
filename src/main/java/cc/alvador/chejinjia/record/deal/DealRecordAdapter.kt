/*
 * Binds each row with the base record adapter's binding, then clears the status text view, so deal
 * rows show no status.
 */
package cc.alvador.chejinjia.record.deal

import cc.alvador.chejinjia.record.R
import cc.alvador.chejinjia.record.base.BaseRecordAdapter
import cc.alvador.chejinjia.record.entity.RecordInfo.RecordItem
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class DealRecordAdapter : BaseRecordAdapter() {

    override fun convert(helper: BaseViewHolder, item: RecordItem) {
        super.convert(helper, item)
        helper.setText(R.id.tvStatus, "")
    }
}
