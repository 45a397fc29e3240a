/*
 * Binds query record rows. After the base binding it sets the status text from thirdSuccess and
 * the user name. It also passes showUserName to setGone for the name view.
 */
package cc.alvador.chejinjia.record.query

import cc.alvador.chejinjia.record.R
import cc.alvador.chejinjia.record.base.BaseRecordAdapter
import cc.alvador.chejinjia.record.entity.RecordInfo.RecordItem
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class QueryRecordAdapter : BaseRecordAdapter() {

    private var showUserName = false

    private fun getStatusText(item: RecordItem): String = when (item.thirdSuccess) {
        -1 -> ""
        0 -> ""
        1 -> ""
        else -> ""
    }


    override fun convert(helper: BaseViewHolder, item: RecordItem) {
        super.convert(helper, item)
        helper.setText(R.id.tvStatus, getStatusText(item))
                .setText(R.id.tvUserName, item.userName)
                .setGone(R.id.tvUserName, showUserName)
    }


    /**
     * Affects only rows bound after the call; nothing here rebinds rows already on screen.
     */
    fun setShowUserName(show: Boolean) {
        showUserName = show
    }
}
