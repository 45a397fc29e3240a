/*
 * Builds a four-tab pager of quote record lists for one plate and source. initArgs reads the sf,
 * hphm and condition route params, fills the tab titles and creates one list fragment per tab
 * through RecordRouter. restoreState relies on those titles and fragments: it binds them to the
 * sliding tab layout and picks the starting tab from the routed condition. The paused flag set in
 * onPause makes onPreResume refresh every already-loaded tab when the screen comes back.
 */
package cc.alvador.chejinjia.record.quote

import android.os.Bundle
import androidx.fragment.app.Fragment
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.view.recycler.RecyclerFragment
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.record.R
import cc.alvador.chejinjia.record.router.RecordRouter
import cc.alvador.lib.route.RouteParams
import cc.alvador.lib.route.RouteRequest
import kotlinx.android.synthetic.main.activity_record.*

class QuoteRecordActivity : MyBaseActivity() {

    /**
     * 上次打开的时候，是否已经到了后台。
     */
    private var paused: Boolean = false

    private var routeSf: String = ""
    private var plateNumber: String = ""
    private var condition: String = ""

    // Order matters: index i here is pager position i and pairs with titles[i], which the tab
    // selection in restoreState depends on.
    private val fragments: ArrayList<RecyclerFragment<*, *>> = arrayListOf()
    private val titles: Array<String?> = arrayOfNulls(4)

    override fun getLayoutID(): Int = R.layout.activity_record
    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        // Inside apply, this is the RouteRequest, which RouteParams.getString reads from.
        RouteRequest(this).apply {
            routeSf = RouteParams.getString(this, "sf")
            plateNumber = RouteParams.getString(this, "hphm")
            condition = RouteParams.getString(this, "condition")
        }

        titles[0] = "全部"
        titles[1] = "已报价"
        titles[2] = "已支付"
        titles[3] = "已过期"

        fragments.apply {
            // Every tab gets the same sf and hphm with a fixed condition; the routed condition is
            // used only to choose the starting tab, not passed to any fragment.
            add(RecordRouter.openQuoteRecordDetail(activity = this@QuoteRecordActivity, sf = routeSf, hphm = plateNumber, condition = "5"))
            add(RecordRouter.openQuoteRecordDetail(activity = this@QuoteRecordActivity, sf = routeSf, hphm = plateNumber, condition = "1"))
            add(RecordRouter.openQuoteRecordDetail(activity = this@QuoteRecordActivity, sf = routeSf, hphm = plateNumber, condition = "2"))
            add(RecordRouter.openQuoteRecordDetail(activity = this@QuoteRecordActivity, sf = routeSf, hphm = plateNumber, condition = "3"))
        }
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        this.findViewById<TitleLayout>(R.id.titleLayout).setTitle("报价")
        // setViewPager takes ArrayList<Fragment> while the list is typed as RecyclerFragment
        // subtypes, hence the unchecked cast.
        @Suppress("UNCHECKED_CAST")
        slidingTabLayout.setViewPager(recordViewPager, titles, this, fragments as ArrayList<Fragment>)

        // For example, a routed condition of "2" opens tab 2. An empty or "5" condition opens tab
        // 0, and any other value matches no branch and leaves currentItem as it is.
        when (condition) {
            "1" -> recordViewPager.currentItem = 1
            "2" -> recordViewPager.currentItem = 2
            "3" -> recordViewPager.currentItem = 3
            "", "5" -> recordViewPager.currentItem = 0
        }
    }

    override fun onPause() {
        super.onPause()
        // Nothing clears this flag, so after the first pause every later resume triggers the
        // refresh.
        paused = true
    }

    override fun onPreResume() {
        super.onPreResume()
        if (paused) {
            fragments.forEach {
                // Fragments whose isLoaded() is false are skipped and not refreshed here.
                if (it.isLoaded()) it.onRefresh()
            }
        }
    }
}
