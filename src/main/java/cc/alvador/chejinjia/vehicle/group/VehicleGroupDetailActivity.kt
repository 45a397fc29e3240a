/*
 * Hosts a search fragment limited to one group, reading the group's name and id from the route
 * parameters and showing the name as the title. On a fresh start the fragment is created through
 * the router. After recreation, the instance restored by the fragment manager is looked up by tag
 * instead, so only one copy exists. initArgs must run before restoreState, which reads the
 * lateinit field.
 */
package cc.alvador.chejinjia.vehicle.group

import android.os.Bundle
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.lib.route.ActivityRouteParams
import cc.alvador.lib.view.BaseFragment
import kotlinx.android.synthetic.main.activity_vehicle_group_detail.*

class VehicleGroupDetailActivity : MyBaseActivity() {

    private lateinit var searchFragment: BaseFragment
    private var groupName:String = ""
    private var groupId:Int = 0

    override fun getLayoutID(): Int = R.layout.activity_vehicle_group_detail

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)

        val params = ActivityRouteParams(this)
        groupName = params.getString("group_name")
        groupId = params.getInt("group_id")

        searchFragment =
            if (bundle == null) VehicleRouter.openSearchFragment(this, groupName, groupId)
            else supportFragmentManager.findFragmentByTag("VehicleSearchFragmentInGroup") as BaseFragment
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)

        titleLayout.setTitle(groupName)

        supportFragmentManager.beginTransaction()
            .apply {
                // The isAdded check keeps a restored fragment from being added twice, and this tag
                // must match the lookup in initArgs.
                if (!searchFragment.isAdded) add(R.id.flSearch, searchFragment, "VehicleSearchFragmentInGroup")
                show(searchFragment)
            }.commitAllowingStateLoss()
        searchFragment.userVisibleHint = true
    }

}
