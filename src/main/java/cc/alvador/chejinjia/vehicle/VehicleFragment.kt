/*
 * Hosts two child fragments, a vehicle search list and a group list, in flVehicle, and switches
 * between them through the rgTab radio group. initArgs must run before initView and restoreState,
 * because it creates or recovers the children and builds the FragmentSwitcher that both use. An
 * icon opens the recycling station route, and resetSearch is forwarded to the search child.
 */
package cc.alvador.chejinjia.vehicle

import android.os.Bundle

import androidx.fragment.app.Fragment

import cc.alvador.chejinjia.common.view.base.LoadingBaseDialogFragment
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.chejinjia.vehicle.search.VehicleSearchFragment
import cc.alvador.lib.route.navigate
import cc.alvador.lib.view.BaseFragment
import cc.alvador.lib.view.FragmentSwitcher
import cc.alvador.lib.view2.throttleClick

import kotlinx.android.synthetic.main.vehicle_fragment_vehicle.*

class VehicleFragment : LoadingBaseDialogFragment() {
    internal lateinit var fragmentChangeManager: FragmentSwitcher
    private lateinit var searchFragment: BaseFragment
    private lateinit var groupFragment: BaseFragment

    // fragments and fragmentTags share indices: 0 is the search page tagged "search" and 1 is the
    // group page tagged "group", matching the indices the tab listener passes.
    private val fragments = ArrayList<BaseFragment>(2)
    private val fragmentTags = ArrayList<String>(2)

    override fun getLayoutID(): Int {
        return R.layout.vehicle_fragment_vehicle
    }

    // In the tab listener, any checked id other than rbAll selects index 1.
    override fun initView() {
        super.initView()
        // 切换搜索页与分组页
        rgTab.setOnCheckedChangeListener { _, checkedId ->
            fragmentChangeManager.setCurrentIndex(if (checkedId == R.id.rbAll) 0 else 1)
        }
        ivRecyclingStation.throttleClick {
            navigate(
                VehicleRouter.buildRecyclingStationRoute(),
                this@VehicleFragment
            )
        }
    }

    private fun initFragments(savedInstanceState: Bundle?) {
        // On a fresh start both children are created. After recreation the FragmentManager has
        // already restored them under their tags, so they are looked up rather than added again,
        // and the casts throw if a tag is missing.
        if (savedInstanceState == null) {
            searchFragment = VehicleRouter.openSearchFragment(
                activity!!,
                "",
                0
            )
            groupFragment =
                VehicleRouter.openGroupFragment(activity!!)
        } else {
            searchFragment = childFragmentManager.findFragmentByTag("search") as BaseFragment
            groupFragment = childFragmentManager.findFragmentByTag("group") as BaseFragment
        }
        // The lists are cleared before refilling, so repeated calls never grow them past the two
        // entries the switcher expects.
        fragments.clear()
        fragments.add(searchFragment)
        fragments.add(groupFragment)
        fragmentTags.clear()
        fragmentTags.add("search")
        fragmentTags.add("group")
    }


    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        // The search tab is always selected here, whichever tab was shown before.
        rbAll.isChecked = true
        fragmentChangeManager.setCurrentIndex(0)
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        initFragments(savedInstanceState)
        this.fragmentChangeManager =
            FragmentSwitcher(childFragmentManager, R.id.flVehicle, fragments as ArrayList<Fragment>, fragmentTags)
    }

    // The cast assumes the router returned a VehicleSearchFragment and throws ClassCastException
    // otherwise.
    fun resetSearch() {
        (searchFragment as VehicleSearchFragment).resetSearch()
    }

    companion object
}
