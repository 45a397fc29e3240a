/*
 * Tests how ListController chooses among the status view's states and the base view's message. The
 * data source answers synchronously from the answer field, either a Page or an Int error code. The
 * status view and base view append what they are asked to show to shown, so each refresh can be
 * checked as a sequence. The controller is built once per test instance from a real RecyclerView
 * inside a SwipeRefreshLayout in a set-up activity, with a footer that reuses one stock layout for
 * all its states.
 */
package cc.alvador.lib.businessweak

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cc.alvador.lib.businessweak.base.BaseView
import cc.alvador.lib.businessweak.list.ListController
import cc.alvador.lib.businessweak.list.ListDataSource
import cc.alvador.lib.businessweak.paging.PagedList
import cc.alvador.lib.businessweak.status.StatusView
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.widget.loadmore.LoadMoreFooter
import cc.alvador.lib.waitFor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListControllerTest {
    /**
     * A plain subclass that gives the controller a concrete page type.
     */
    class Page : PagedList<String>()

    /** What the server answers next: a page, or an error code. */
    private var answer: Any = Page()
    /**
     * Every status and message call in order; it is cleared before each refresh so that each step
     * is checked on its own.
     */
    private val shown = mutableListOf<String>()

    /**
     * setup() takes the activity to resumed, so views can be attached and lifecycle-bound work can
     * run.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(android.R.id.text1, item)
        }
    }
    private val controller: ListController<Page, String> = run {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = this@ListControllerTest.adapter }
        val swipe = SwipeRefreshLayout(activity).apply { addView(list) }
        activity.setContentView(FrameLayout(activity).apply { addView(swipe) })
        val status = object : StatusView {
            override fun showLoading() { shown += "loading" }
            override fun showError(code: Int, message: String) { shown += "error $code" }
            override fun showEmpty() { shown += "empty" }
            override fun showContent() { shown += "content" }
        }
        val source = object : ListDataSource<Page, String> {
            override fun getRequest() = GetRequest("v1/list")
            override fun createAdapter() = adapter
            override fun getRequestParams() = ArrayMap<String, String>()
            // Answers at once on the caller's thread: a Page goes to onData, anything else is cast
            // to Int and goes to onError with "failed", and onCompleted follows in both cases.
            override fun fetchData(request: GetRequest, onData: (page: Page) -> Unit, onError: (Int, String) -> Unit, onCompleted: () -> Unit) {
                val next = answer
                if (next is Page) onData(next) else onError(next as Int, "failed")
                onCompleted()
            }
        }
        val view = object : BaseView {
            // Only showMessage is recorded; the other BaseView calls do nothing, so they never
            // appear in shown.
            override fun showMessage(message: CharSequence) { shown += "message $message" }
            override fun showLoading(message: String) {}
            override fun showLoadingRes(resId: Int) {}
            override fun showErrorRes(resId: Int) {}
            override fun getLifecycleOwner2(): LifecycleOwner = activity
            override fun getFragmentManager2(): FragmentManager = activity.supportFragmentManager
            override fun dismissLoading() {}
        }
        // All footer states point at the same text1 view of one stock layout, so the footer needs
        // no layout of its own.
        val footer = object : LoadMoreFooter() {
            override fun getLayoutId() = android.R.layout.simple_list_item_1
            override fun getLoadingViewId() = android.R.id.text1
            override fun getLoadFailViewId() = android.R.id.text1
            override fun getLoadEndViewId() = android.R.id.text1
        }
        ListController(swipe, status, list, adapter, source, footer, view)
    }

    private fun page(vararg items: String) = Page().apply { list.addAll(items); nextPage = -1 }

    @Test
    fun showsLoadingContentEmptyAndErrorInTheRightCases() {
        answer = 500
        // With nothing on screen, code 500 goes to the status view as an error state after
        // loading.
        controller.refresh()
        assertEquals(listOf("loading", "error 500"), shown)

        shown.clear()
        answer = page()
        // A page with no items gives the empty state, not content.
        controller.refresh()
        assertEquals(listOf("loading", "empty"), shown)

        shown.clear()
        answer = page("川A12345", "川B67890")
        controller.refresh()
        // The rows reach the adapter through the main looper, so this polls; the status calls were
        // already made by then.
        waitFor { adapter.data.size == 2 }
        assertEquals(listOf("loading", "content"), shown)

        shown.clear()
        answer = 1001
        // Once rows are on screen, a failed refresh records no loading state and reports the error
        // only through showMessage.
        controller.refresh()
        assertEquals("items stay on screen, the error goes to a message", listOf("message failed"), shown)
        // The two earlier rows must remain in the adapter after the failed refresh.
        assertEquals(2, adapter.data.size)
    }
}
