/*
 * Shows the paged notice list fetched from v1/systemJwt/notice with empty params, and draws each
 * row with NoticeAdapter. Tapping a row remembers its id in noticeId and opens the detail route
 * with request code 1001. When that screen returns RESULT_OK, which MarkReadCallback sets after a
 * successful mark-read, rows with the remembered id are flagged read and redrawn in place without
 * refetching. Arriving again through a new intent reloads the whole list.
 */
package cc.alvador.chejinjia.home.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.collection.ArrayMap
import cc.alvador.chejinjia.common.view.recycler.BaseRecyclerActivity
import cc.alvador.chejinjia.home.R
import cc.alvador.chejinjia.home.api.HomeApi
import cc.alvador.chejinjia.home.entity.NoticeEntity
import cc.alvador.chejinjia.home.entity.NoticeListEntity
import cc.alvador.chejinjia.home.route.HomeRoutes
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.widget.divider.DividerDecoration
import com.chad.library.adapter.base.BaseQuickAdapter

class NoticeActivity : BaseRecyclerActivity<NoticeListEntity, NoticeEntity>(NoticeListEntity::class.java) {
    /**
     * Stays -1 until a row is tapped; onActivityResult compares it against each row's id.
     */
    private var noticeId = -1

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.common_black_2E))
        findTitleLayout().setTitle("小秘书")
        val lvTriageResult = findRecycleList()
        //设置分割线
        val decoration = DividerDecoration()
        decoration.setBottomSideLine(10F, ResourceUtils.getColor(R.color.common_gray_EF))
        lvTriageResult.addItemDecoration(decoration)
        findLayoutStatusView().setEmptyInfo(
                R.drawable.ic_business_load_empty_business,
                "暂无数据",
                ""
        )
    }

    override fun createAdapter(): BaseQuickAdapter<NoticeEntity, *> {
        return NoticeAdapter()
    }

    override fun getApiPath(): String {
        return "v1/systemJwt/notice"
    }

    override fun getRequestParams(): ArrayMap<String, String> {
        return HomeApi.emptyParams()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the detail screen started with 1001 counts here; other results and cancelled
        // returns leave the list untouched.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Scans every row rather than stopping at the first match, so all rows sharing the id
            // are marked read.
            adapter.data.forEachIndexed { index, any ->
                if ((any as NoticeEntity).id == noticeId) {
                    any.isRead = 1
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reloads from the first page when the running activity receives a new intent.
        onRefresh()
    }

    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { _, _, position ->
            val notice = adapter.data[position] as NoticeEntity
            noticeId = notice.id
            HomeRoutes.noticeDetailRoute(notice).navigate(this, 1001)
        }
    }
}
