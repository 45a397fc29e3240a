/*
 * Binds each NoticeEntity to an item_notice row. It shows the title, the update time formatted by
 * TimeFormatter, and the body parsed from HTML in compact mode. A red dot's visibility is set from
 * whether isRead is 0.
 */
package cc.alvador.chejinjia.home.notice

import androidx.core.text.HtmlCompat
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.widget.recyclerview.MyBaseAdapter
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.entity.NoticeEntity
import cc.alvador.lib.widget.recyclerview.adapter.BaseViewHolder

class NoticeAdapter : MyBaseAdapter<NoticeEntity>(R.layout.item_notice) {

    override fun convert(helper: BaseViewHolder, item: NoticeEntity) {
        super.convert(helper, item)
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvTime, TimeFormatter.formatDateString(item.updatedAt))
        helper.setGone(R.id.redCircle, item.isRead == 0)
        helper.setText(R.id.tvContent, HtmlCompat.fromHtml(item.body, HtmlCompat.FROM_HTML_MODE_COMPACT))
    }
}
