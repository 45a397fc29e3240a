/*
 * Shows one notice that arrives through the route under the key "notice", and marks it read on the
 * server unless isRead is already 1. initArgs must assign the lateinit notice before restoreState
 * fills the title, HTML body and time views. initListener then calls markAsRead. Its request is
 * bound to this activity's lifecycle, and MarkReadCallback updates the stored click time and the
 * result.
 */
package cc.alvador.chejinjia.home.notice

import android.os.Bundle
import androidx.core.text.HtmlCompat
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.api.HomeApi
import cc.alvador.chejinjia.home.entity.NoticeEntity
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.widget.CustomTextView

class NoticeDetailActivity : MyBaseActivity() {
    /**
     * Internal so MarkReadCallback can read its updatedAt.
     */
    internal lateinit var notice: NoticeEntity

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        findViewById<CustomTextView>(R.id.tvNoticeTitle).text = notice.title
        findViewById<CustomTextView>(R.id.tvContent).text = HtmlCompat.fromHtml(notice.body, HtmlCompat.FROM_HTML_MODE_COMPACT)
        findViewById<CustomTextView>(R.id.tvTime).text = TimeFormatter.formatDateString(notice.updatedAt)
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_notice_detail
    }

    override fun initListener() {
        super.initListener()
        markAsRead()
    }

    override fun initArgs(arguments: Bundle?) {
        super.initArgs(arguments)
        // The !! throws when the route carried no notice under that key.
        notice = RouteRequest(this).getParcelable("notice")!!
    }

    private fun markAsRead() {
        // An already-read notice skips the request, so no result is set and the list is not
        // touched.
        if (notice.isRead == 1)
            return
        HomeApi.noticeReadRequest(notice.id).bindLifecycle(this).execute(
                MarkReadCallback(this)
        )
    }
}
