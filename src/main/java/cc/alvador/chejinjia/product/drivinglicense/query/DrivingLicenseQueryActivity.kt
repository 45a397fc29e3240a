/*
 * Hosts the driving-license query screen. It copies the route arguments into the view model,
 * builds a list adapter over the view model's licenses list and adds two header views that are
 * data-bound to the same view model. Clicks on an item's score button, on the add-driver button
 * and on the load-error button go to the view model's commands, which do the actual work. The
 * adapter is created in initData and then used in initListeners and initStatusBar, so those two
 * depend on initData having run first.
 */
package cc.alvador.chejinjia.product.drivinglicense.query

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.Button
import cc.alvador.chejinjia.common.view.activity.MyBaseMVVMActivity
import cc.alvador.chejinjia.common.widget.load.LoadStatusLayout
import cc.alvador.chejinjia.product.BR
import cc.alvador.chejinjia.product.R
import cc.alvador.chejinjia.product.databinding.ActivityDrivingLicenseQueryBinding
import cc.alvador.chejinjia.product.databinding.HeaderDrivingLicenseQueryEmptyBinding
import cc.alvador.chejinjia.product.databinding.HeaderDrivingLicenseQueryVehcileBinding
import cc.alvador.lib.extension.bind
import cc.alvador.lib.mvvm.bindingadapter.RecyclerViewMVVMAdapter
import cc.alvador.lib.route.RouteArguments
import cc.alvador.lib.route.argument.reader.RouteArgumentReader

class DrivingLicenseQueryActivity : MyBaseMVVMActivity<DrivingLicenseQueryViewModel, ActivityDrivingLicenseQueryBinding>() {

    /**
     * Assigned in initData; because it is lateinit, reading it before then throws.
     */
    private lateinit var adapter: RecyclerViewMVVMAdapter<DrivingLicenseItem>

    override fun layoutId(): Int {
        return R.layout.activity_driving_license_query
    }

    override fun variableId(): Int {
        return BR.viewModel
    }

    override fun viewModelClass(): Class<DrivingLicenseQueryViewModel> {
        return DrivingLicenseQueryViewModel::class.java
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Keys "sf" and "hphm" fill plateProvince and plateNumber, and "isSingle" switches the
        // view model to single-driver mode, where "driverId" is used in the query.
        RouteArguments(this).let {
            viewModel.plateProvince = RouteArgumentReader.read(it, "sf")
            viewModel.plateNumber = RouteArgumentReader.read(it, "hphm")
            viewModel.brandImageUrl = RouteArgumentReader.read(it, "brandImg")
            viewModel.single = RouteArgumentReader.read(it, "isSingle")
            viewModel.driverId = RouteArgumentReader.read(it, "driverId")
        }

        // The adapter is backed by the view model's licenses list. The btnUpdateScore id given
        // here is the child view id that the item-child click listener in initStatusBar handles.
        adapter = RecyclerViewMVVMAdapter<DrivingLicenseItem>(
                R.layout.item_driving_license_query,
                BR.item,
                viewModel.licenses,
                intArrayOf(R.id.btnUpdateScore)
        )
    }

    override fun initListeners(bundle: Bundle?) {
        super.initListeners(bundle)
        findViewById<RecyclerView>(R.id.rvLicense).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        // It is inflated against adapter.headerLayout with attachToRoot false, so layout params
        // come from the header container while addHeaderView does the attaching.
        LayoutInflater.from(this).inflate(
                R.layout.header_driving_license_query_vehcile,
                adapter.headerLayout,
                false).let {
            adapter.addHeaderView(it)
            // Binding the header to the same view model lets its observable fields drive it, and
            // executePendingBindings applies the current values right away.
            DataBindingUtil.bind<HeaderDrivingLicenseQueryVehcileBinding>(it)!!.apply {
                viewModel = this@DrivingLicenseQueryActivity.viewModel
                executePendingBindings()
            }
        }

        // Added after the vehicle header, so it sits below it. It is also bound to the shared view
        // model.
        LayoutInflater.from(this).inflate(
                R.layout.header_driving_license_query_empty,
                adapter.headerLayout,
                false).let {
            adapter.addHeaderView(it)

            DataBindingUtil.bind<HeaderDrivingLicenseQueryEmptyBinding>(it)!!.apply {
                viewModel = this@DrivingLicenseQueryActivity.viewModel
                executePendingBindings()
            }
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // The adapter position is passed unchanged to updateScoreCommand, which uses it as an
        // index into both the drivers and licenses lists in the view model.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btnUpdateScore -> {
                    viewModel.updateScoreCommand.execute(position)
                }
            }
        }

        findViewById<Button>(R.id.btnAddDriver).bind {
            viewModel.addDriverCommand.execute()
        }

        // The error button re-runs the query through retryLoadCommand.
        findViewById<LoadStatusLayout>(R.id.loadStatusLayout).apply {
            setOnErrorFunButtonClickListener {
                viewModel.retryLoadCommand.execute()
            }
        }
    }
}
