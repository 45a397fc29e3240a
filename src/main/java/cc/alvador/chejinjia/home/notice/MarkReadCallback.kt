/*
 * On a successful mark-read reply, it saves the notice's update time as the recent click time and
 * sets RESULT_OK on NoticeDetailActivity.
 */
package cc.alvador.chejinjia.home.notice

import android.app.Activity
import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.home.prefs.HomePrefs

class MarkReadCallback internal constructor(private val activity: NoticeDetailActivity) : StringCallback() {

    override fun onSuccess(msg: String) {
        val noticeTime = TimeFormatter.parseToMillis(activity.notice.updatedAt)
        // The stored time only moves forward, so an older notice never lowers it.
        if (noticeTime > HomePrefs.getRecentClickNoticeTime())
            HomePrefs.setRecentClickNoticeTime(noticeTime)
        activity.setResult(Activity.RESULT_OK)
    }
}
