/*
 * Holds the route parameters, fetches the vehicle and its drivers, and turns the result into
 * LiveData for the activity's header observers and an ObservableList for the adapter.
 * requestDrivers picks one of two DriverApi calls and sends both through one QueryCallback. That
 * callback moves the status layout to content or error and passes data to handleQueryResult.
 * updateScore sends a request per item, and its ConfirmCallback writes the returned fields back
 * into that same DrivingLicenseItem. onFirstCreate must run before requestDrivers, because it
 * creates the shared callback.
 */
package cc.alvador.chejinjia.product.drivinglicense

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.common.tool.VehicleInfoFormatter
import cc.alvador.chejinjia.common.view.lifecycle.MyBaseLifecycleViewModel
import cc.alvador.chejinjia.common.widget.layoutstatus.StatusViewModel
import cc.alvador.chejinjia.product.R
import cc.alvador.chejinjia.product.api.DriverApi
import cc.alvador.chejinjia.product.driverinfo.DrivingLicenseItem
import cc.alvador.chejinjia.product.driverinfo.DrivingLicenseQueryResponse
import cc.alvador.chejinjia.product.driverinfo.DrivingLicenseQueryResult
import cc.alvador.lib.lifecycle.adapter.ObservableList

/**
 * 驾照查询 View Model
 */
class DrivingLicenseQueryViewModel : MyBaseLifecycleViewModel() {
    /**
     * The activity sets these five fields from route parameters. requestDrivers and updateScore
     * send province and plateNumber with every request.
     */
    var province: String = ""
    var plateNumber: String = ""
    var brandImg: String = ""
    var single: Boolean = false
    var driverId: String = ""
    /**
     * This callback is created in onFirstCreate. Calling requestDrivers before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestDriversCallback: ObjectCallback<DrivingLicenseQueryResult>

    val layoutStatusModel = StatusViewModel()

    /**
     * 车型名称
     */
    val vehicleModelLiveData = MutableLiveData<String>()

    /**
     * 分组名称
     */
    val vehicleGroupLiveData = MutableLiveData<String>()

    /**
     * 车辆信息
     */
    val vehicleInfoLiveData = MutableLiveData<String>()

    /**
     * True when the query returned no driver passing the filter in handleQueryResult.
     * LoadingObserver then shows the empty header.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    val driversList = ObservableList<DrivingLicenseItem>()

    /**
     * The callback is built before the first request, which runs right away with this owner.
     */
    override fun onFirstCreate(owner: LifecycleOwner) {
        super.onFirstCreate(owner)
        requestDriversCallback = QueryCallback(this, DrivingLicenseQueryResult::class.java)
        requestDrivers(owner)
    }

    /**
     * 请求驾照
     */
    fun requestDrivers(owner: LifecycleOwner) {
        // single selects driverOne, which also sends driverId. Otherwise driverAll sends only
        // province and plate. Both branches post loading first and share requestDriversCallback.
        if (single) {
            layoutStatusModel.postLoading()
            val httpRequest = DriverApi.driverOne(driverId, province, plateNumber)
            httpRequest.bindLifecycle(owner).execute(requestDriversCallback)
        } else {
            layoutStatusModel.postLoading()
            val httpRequest = DriverApi.driverAll(province, plateNumber)
            httpRequest.bindLifecycle(owner).execute(requestDriversCallback)
        }
    }

    /**
     * 更新分数
     */
    fun updateScore(owner: LifecycleOwner, position: Int) {
        // The dialog opened here is dismissed by ConfirmCallback on both success and error.
        postDialogResId(R.string.product_driving_license_query_update_score_loading)
        val item = driversList.getItem(position)
        val httpRequest = DriverApi.licensePoint(province, plateNumber, item.driverId)
        // Each call builds a new ConfirmCallback holding this item object, so the result is
        // written to it even if driversList is replaced meanwhile.
        httpRequest.bindLifecycle(owner).execute(ConfirmCallback(this, item, DrivingLicenseQueryResponse::class.java))
    }

    /**
     * The group name is only posted when non-empty, so VehicleGroupObserver, which also makes the
     * group view visible, never runs for an empty group.
     */
    private fun handleQueryResult(result: DrivingLicenseQueryResult) {
        val vehicle = result.topVehicleInfo
        vehicleModelLiveData.value = VehicleInfoFormatter.formatModelName(vehicle.modelName)
        if (vehicle.groupName.isNotEmpty()) {
            vehicleGroupLiveData.value = vehicle.groupName
        }
        vehicleInfoLiveData.value = VehicleInfoFormatter.describeVehicle(result.topVehicleInfo)

        // A driver is kept only with a non-empty name, idCard and drivingLicenseNumber and a
        // certType of 1. For example, three drivers where one lacks an idCard leave two rows.
        val validDrivers = result.drivers.filter {
            it.name.isNotEmpty() && it.certType == 1 && it.idCard.isNotEmpty() && it.drivingLicenseNumber.isNotEmpty()
        }
        // With no valid driver, loadingLiveData is set to true and driversList is not replaced.
        if (validDrivers.isEmpty()) {
            loadingLiveData.value = true
        } else {
            loadingLiveData.value = false
            driversList.replaceAll(validDrivers)
        }
    }

    /**
     * postContent comes before handleQueryResult, so the content layout shows even when no driver
     * passes the filter.
     */
    class QueryCallback(private val viewModel: DrivingLicenseQueryViewModel, clazz: Class<DrivingLicenseQueryResult>) : ObjectCallback<DrivingLicenseQueryResult>(clazz) {
        override fun onSuccess(data: DrivingLicenseQueryResult) {
            viewModel.layoutStatusModel.postContent()
            viewModel.handleQueryResult(data)
        }

        override fun onError2(code: Int, message: String) {
            // The error text reaches the status layout before the base class handling runs.
            viewModel.layoutStatusModel.postError(message)
            super.onError2(code, message)
        }
    }

    class ConfirmCallback(private val viewModel: DrivingLicenseQueryViewModel, item: DrivingLicenseItem, clazz: Class<DrivingLicenseQueryResponse>) : ObjectCallback<DrivingLicenseQueryResponse>(clazz) {
        private val item: DrivingLicenseItem

        init {
            this.item = item
        }

        override fun onSuccess(data: DrivingLicenseQueryResponse) {
            viewModel.dismissDialog()
            viewModel.applyScoreResult(item, data)
        }

        override fun onError2(code: Int, message: String) {
            super.onError2(code, message)
            // the server's message (e.g. balance too low), as the view model's callbacks report it
            viewModel.postMessage(message)
            viewModel.dismissDialog()
        }
    }

    /**
     * The item keeps its name, nickName, idCard and isOwner. Only the score-related fields change.
     * setValue(true) notifies the adapter's row observer on every call, even when the value was
     * already true, so each later update redraws the row. A non-zero createdTime in the response
     * switches the row to the updated layout.
     */
    private fun applyScoreResult(item: DrivingLicenseItem, response: DrivingLicenseQueryResponse) {
        item.apply {
            score = response.score
            userName = response.userName
            createdTime = response.createdTime
            drivingLicenseNumber = response.drivingLicenseNumber
            licenseExpirationDate = response.licenseExpirationDate
            scoreExpirationDate = response.scoreExpirationDate
            updateScore.setValue(true)
        }
        postMessageResId(R.string.product_driving_license_query_update_score_success)
    }

}
