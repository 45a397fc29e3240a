/*
 * Hosts three QueryRecordFragment tabs for one vehicle in a view pager. RecordRouter creates them
 * with the conditions "", "1" and "2". initArgs fills fragments and tabTitles, and restoreState
 * binds both lists to the sliding tab layout, so they must be filled first. The ascription radio
 * group and the title text start hidden until a fragment reports a read mode. Switching the group
 * re-filters every tab, including tabs whose views do not exist yet.
 */
package cc.alvador.chejinjia.record.query

import android.os.Bundle
import androidx.fragment.app.Fragment
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.record.R
import cc.alvador.chejinjia.record.router.RecordRouter
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.visible
import cc.alvador.lib.route.RouteRequest
import kotlinx.android.synthetic.main.activity_record_query.*

class QueryRecordActivity : MyBaseActivity() {
    private var province = ""
    private var plateNumber = ""
    private val fragments = ArrayList<QueryRecordFragment>()
    private val tabTitles = arrayOfNulls<String>(3)


    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        titleLayout.setTitle("")
        // The pager receives the same list object, so it sees the three fragments that initArgs
        // added.
        slidingTabLayout.setViewPager(recordViewPager, tabTitles, this, fragments as ArrayList<Fragment>)
        invisible(titleLayout.titleTextView, rgAscription)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_record_query
    }

    // Read mode 1 shows the ascription filter and 2 shows the title text. Other values change
    // nothing, and nothing here hides either view again.
    fun onReadModeChanged(readMode: Int) {
        when (readMode) {
            1 -> {
                visible(rgAscription)
            }

            2 -> {
                visible(titleLayout.titleTextView)
            }
        }
    }

    override fun initView() {
        super.initView()
        // The store button clears the filter on all tabs and the mine button limits it on all
        // tabs; any other id is ignored.
        rgAscription.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == rbAscriptionStore.id) {
                fragments.forEach {
                    it.filterAll()
                }
            } else if (checkedId == rbAscriptionMine.id) {
                fragments.forEach {
                    it.filterMine()
                }
            }
        }
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        val request = RouteRequest(this)
        province = request.getString("sf")
        plateNumber = request.getString("hphm")

        tabTitles[0] = ""
        tabTitles[1] = ""
        tabTitles[2] = ""

        // Only the condition differs between tabs; the first tab sends an empty condition.
        fragments.add(RecordRouter.openQueryRecordDetail(this, province, plateNumber, ""))
        fragments.add(RecordRouter.openQueryRecordDetail(this, province, plateNumber, "1"))
        fragments.add(RecordRouter.openQueryRecordDetail(this, province, plateNumber, "2"))
    }

    companion object
}
