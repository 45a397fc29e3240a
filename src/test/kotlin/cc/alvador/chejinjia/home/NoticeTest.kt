/*
 * Checks the notice list and its detail screen against the stub server. Twelve notices are seeded
 * a second apart, the notice route opens NoticeActivity, and the test pages through the list, then
 * opens the newest notice for a result. The detail reports RESULT_OK once the server has the
 * notice marked read. Feeding that result back to the list sets the row's isRead and hides its
 * unread dot.
 */
package cc.alvador.chejinjia.home

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.AppTest
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.home.notice.NoticeActivity
import cc.alvador.chejinjia.home.notice.NoticeDetailActivity
import cc.alvador.chejinjia.home.route.HomeRoutes
import cc.alvador.stubserver.StubServer.Companion.SEED_PHONE
import cc.alvador.stubserver.addNotice
import cc.alvador.stubserver.isNoticeRead
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NoticeTest : AppTest() {

    @Test
    fun noticesArePagedAndADetailShowsItsTextAndMarksItRead() {
        signInSeed()
        // Times start an hour back and rise by one second per notice, so notice 12 is the newest
        // and is expected at the head of the list.
        val start = System.currentTimeMillis() - 3_600_000
        val ids = (1..12).map { server.addNotice("公告$it", "<p>正文$it</p>", start + it * 1000L) }

        HomeRoutes.noticeRoute().navigate(host())
        val notices = next(NoticeActivity::class.java)
        val list = notices.findViewById<RecyclerView>(R.id.rvList)
        // The first page holds ten notices, so onLoadMore has to bring the remaining two.
        waitFor { notices.adapter.data.size == 10 }
        assertEquals("公告12", notices.adapter.data[0].title)
        notices.onLoadMore()
        waitFor { notices.adapter.data.size == 12 }

        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val row = list.getChildAt(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.redCircle).visibility)
        row.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The row starts the detail for a result with request code 1001, and the list updates the
        // row only when that result comes back.
        val forResult = shadowOf(notices).nextStartedActivityForResult
        assertEquals(1001, forResult.requestCode)
        // The captured intent is started here by hand to get the detail activity itself.
        val detail = start(forResult.intent) as NoticeDetailActivity
        assertEquals("公告12", detail.findViewById<TextView>(R.id.tvNoticeTitle).text.toString())
        assertEquals("正文12", detail.findViewById<TextView>(R.id.tvContent).text.toString().trim())
        waitFor { shadowOf(detail).resultCode == Activity.RESULT_OK }
        assertTrue(server.isNoticeRead(SEED_PHONE, ids.last()))

        // Handing the detail's RESULT_OK back to the list marks its first item read (isRead 1),
        // and after a new layout the red dot is gone.
        shadowOf(notices).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        assertEquals(1, notices.adapter.data[0].isRead)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.redCircle).visibility)
    }
}
