/*
 * Shows the drivers of one vehicle, either a single driver or all of them depending on the
 * is_single route flag. Route parameters are copied into DrivingLicenseQueryViewModel. Two header
 * views, a vehicle summary and an empty-result notice, sit above the adapter's rows, and four
 * observer classes in this package write the view model's LiveData into them. The view model runs
 * the requests and the status layout. This class forwards row button clicks and the status view's
 * retry action back to it.
 */
package cc.alvador.chejinjia.product.drivinglicense

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import cc.alvador.chejinjia.common.view.lifecycle.MyBaseLifecycleActivity
import cc.alvador.chejinjia.common.widget.layoutstatus.StatusBinder
import cc.alvador.chejinjia.product.R
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.route.ext.getBooleanParam
import cc.alvador.lib.route.ext.getStringParam
import cc.alvador.lib.view2.load
import cc.alvador.lib.widget.CustomTextView
import kotlinx.android.synthetic.main.activity_driving_license_query.*

/**
 * 驾照查询Activity界面
 *
 * 支持单个驾照查询界面和多个司机驾照查询界面
 */
class DrivingLicenseQueryActivity : MyBaseLifecycleActivity<DrivingLicenseQueryViewModel>() {
    // The observer classes of this package read both views. They are only assigned in initData, so
    // those observers must only run after initData.
    internal lateinit var headerVehicleView: View
    internal lateinit var headerEmptyView: View

    // The adapter receives this activity as the lifecycle owner for every row's updateScore
    // observer.
    private val adapter = DrivingLicenseQueryAdapter(this)

    override fun getViewModelClass2(): Class<DrivingLicenseQueryViewModel> {
        return DrivingLicenseQueryViewModel::class.java
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_driving_license_query
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val routeRequest = RouteRequest(this)
        // requestDrivers and the header text in initData read these fields, so they must be set
        // before either runs. A missing is_single flag selects the all-drivers request.
        viewModel.apply {
            province = routeRequest.getStringParam("sf")
            plateNumber = routeRequest.getStringParam("hphm")
            brandImg = routeRequest.getStringParam("brand_img")
            single = routeRequest.getBooleanParam("is_single")
            driverId = routeRequest.getStringParam("driver_id")
        }
    }

    override fun initListener() {
        super.initListener()
        // The adapter registers only btnUpdateScore as a child click. The view model uses the
        // position to index driversList.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btnUpdateScore) {
                viewModel.updateScore(this, position)
            }
        }
        // The status view's empty action re-runs the same driver request with the unchanged route
        // fields.
        layoutStatusView.setEmptyFunAction {
            viewModel.requestDrivers(this)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        rvLicense.layoutManager = LinearLayoutManager(this)
        rvLicense.adapter = adapter
        // The adapter's header layout is passed as parent only for layout params, with
        // attachToRoot false; addHeaderView then attaches the view. The vehicle header is added
        // first, so it stays above the empty notice.
        headerVehicleView = LayoutInflater.from(this).inflate(R.layout.header_driving_license_query_vehcile, adapter.headerLayout, false)
        adapter.addHeaderView(headerVehicleView)
        headerEmptyView = LayoutInflater.from(this).inflate(R.layout.header_driving_license_query_empty, adapter.headerLayout, false)
        adapter.addHeaderView(headerEmptyView)

        // Province and plate number are joined with no separator.
        headerVehicleView.findViewById<CustomTextView>(R.id.tvPlateNumber).text = "${viewModel.province}${viewModel.plateNumber}"
        // The same default brand drawable is passed for both fallback arguments.
        headerVehicleView.findViewById<ImageView>(R.id.ivBrandIcon).load(viewModel.brandImg, R.drawable.common_vehicle_brand_default, R.drawable.common_vehicle_brand_default)
        // driversList is filled through replaceAll in the view model's handleQueryResult.
        adapter.bindLiveData(this, viewModel.driversList)
    }

    override fun loadData() {
        super.loadData()
        // The status layout follows layoutStatusModel. requestDrivers posts loading to it, and
        // QueryCallback posts content or error.
        StatusBinder(this, layoutStatusView, viewModel.layoutStatusModel)
        viewModel.apply {
            vehicleModelLiveData.observe(this@DrivingLicenseQueryActivity, VehicleModelObserver(this@DrivingLicenseQueryActivity))
            vehicleGroupLiveData.observe(this@DrivingLicenseQueryActivity, VehicleGroupObserver(this@DrivingLicenseQueryActivity))
            vehicleInfoLiveData.observe(this@DrivingLicenseQueryActivity, VehicleInfoObserver(this@DrivingLicenseQueryActivity))
            loadingLiveData.observe(this@DrivingLicenseQueryActivity, LoadingObserver(this@DrivingLicenseQueryActivity))
        }
    }

    companion object
}
