/*
 * Queries the drivers linked to a plate, or one driver in single mode, through DrivingLicenseApi
 * and exposes the result as observable header fields and list items for the query screen. initData
 * sets the header text and the shared response callback, initView creates the commands and
 * initListener sends the query. On success, applyQueryResult rebuilds drivers and licenses in the
 * same order, so one index refers to the same driver in both lists. loadStatus is set to 2 while
 * loading, 3 on success and 1 on error. A score refresh changes one Driver in place and rebinds
 * its item, and a successful add-driver result reloads everything.
 */
package cc.alvador.chejinjia.product.drivinglicense.query

import android.app.Activity
import android.content.Intent
import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import cc.alvador.chejinjia.common.error.ApiError
import cc.alvador.chejinjia.common.http.response.callback.ResponseCallback
import cc.alvador.chejinjia.product.R
import cc.alvador.chejinjia.product.api.DrivingLicenseApi
import cc.alvador.chejinjia.product.model.DriverScore
import cc.alvador.chejinjia.product.model.DrivingLicenseInfo
import cc.alvador.lib.mvvm.command.Command
import cc.alvador.lib.mvvm.command.ValueCommand
import cc.alvador.lib.mvvm.viewmodel.BaseViewModel
import cc.alvador.lib.mvvm.viewmodel.DialogEvent
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.Logger
import cc.alvador.lib.util.ResourceUtils

class DrivingLicenseQueryViewModel : BaseViewModel() {

    /**
     * defaultLimit is only used as the request code for the add-driver route, and onActivityResult
     * compares against it.
     */
    companion object {
        // 添加驾驶员页面的请求码
        private val defaultLimit: Int = 100
    }

    lateinit var updateScoreCommand: ValueCommand<Int>
    lateinit var addDriverCommand: Command
    lateinit var retryLoadCommand: Command

    /**
     * Both query branches in initListener share this callback. It is created in initData, so
     * initData must run before the first query.
     */
    private lateinit var requestDriversCallback: ResponseCallback<DrivingLicenseInfo>

    /**
     * Holds the Driver objects that pass the filter, in the same order as licenses; updateScore
     * relies on this to index both lists with one position.
     */
    private val drivers: ArrayList<DrivingLicenseInfo.Driver> = ArrayList()

    val licenses: ObservableArrayList<DrivingLicenseItem> = ObservableArrayList()

    val loadStatus = ObservableInt()
    val errorMessage = ObservableField<String>()

    val brandImage = ObservableField<String>()
    val plateText = ObservableField<String>()

    val vehicleDetail = ObservableField<String>()
    val vehicleModel = ObservableField<String>()

    val showEmpty = ObservableBoolean()
    val showAddDriver = ObservableBoolean()

    /**
     * The activity sets these from route arguments before initData reads them.
     */
    var plateProvince = ""
    var plateNumber = ""
    var brandImageUrl = ""
    var driverId = ""
    var single = false

    override fun initData() {
        brandImage.set(brandImageUrl)
        // For example, plateProvince "X" and plateNumber "123" give "X123".
        plateText.set("$plateProvince$plateNumber")

        requestDriversCallback = object : ResponseCallback<DrivingLicenseInfo>(DrivingLicenseInfo::class.java) {
            public override fun success(data: DrivingLicenseInfo) {
                applyQueryResult(data)
                //加载成功
                loadStatus.set(3)
            }

            override fun error(err: ApiError) {
                super.error(err)
                errorMessage.set(err.msg)
                //加载失败
                loadStatus.set(1)
            }
        }
    }

    override fun initView() {
        updateScoreCommand = ValueCommand<Int> {
            updateScore(it)
        }

        addDriverCommand = Command {
            dialog.send(DialogEvent().apply {
                request = RouteRequest("/product/drivingLicenseAddDriver")
                        .addArgument("sf", plateProvince)
                        .addArgument("hphm", plateNumber)
                requestCode = defaultLimit
            })
        }

        // Retry just runs the query again; applyQueryResult clears the old results when new data
        // arrives.
        retryLoadCommand = Command {
            initListener()
        }
    }


    override fun initListener() {
        // single chooses the by-driver endpoint, which also sends driverId. Both branches share
        // one callback, so their results are handled the same way.
        if (single) {
            //加载中
            loadStatus.set(2)
            DrivingLicenseApi.api.queryByDriver(driverId, plateProvince, plateNumber)
                    .tag(tag)
                    .enqueue(requestDriversCallback)
        } else {
            loadStatus.set(2)
            DrivingLicenseApi.api.queryByPlate(plateProvince, plateNumber)
                    .tag(tag)
                    .enqueue(requestDriversCallback)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the add-driver request code combined with RESULT_OK causes a reload; any other
        // result leaves the list as it is.
        if (requestCode == defaultLimit && resultCode == Activity.RESULT_OK) {
            initListener()
        }
    }

    /**
     * 更新驾驶员的记分信息
     */
    private fun updateScore(position: Int) {
        // position must be a valid index into drivers, since drivers mirrors licenses row for row;
        // an out-of-range value throws IndexOutOfBoundsException.
        val driver = drivers[position]

        DrivingLicenseApi.api.updateDriverScore(plateProvince, plateNumber, driver.driverId)
                .tag(tag)
                .enqueue(object : ResponseCallback<DriverScore>(DriverScore::class.java) {
                    public override fun success(data: DriverScore) {
                        // The Driver is updated in place so that bindLicenseItem below reads the
                        // new values.
                        driver.score = data.score
                        driver.userName = data.userName
                        driver.createdTime = data.createdTime
                        driver.dabh = data.dabh
                        driver.licenseExpirationDate = data.licenseExpirationDate
                        driver.scoreExpirationDate = data.scoreExpirationDate

                        // Rebinding the existing item updates its observable fields, so the row
                        // changes without the list entry being replaced.
                        val item = licenses[position]
                        bindLicenseItem(item, driver)
                        showMessage(ResourceUtils.getString(R.string.product_driving_license_query_update_score_success))
                    }

                    override fun error(err: ApiError) {
                        super.error(err)
                        showMessage(err.msg)
                    }

                    override fun onBefore() {
                        super.onBefore()
                        toast.send(ResourceUtils.getString(R.string.product_driving_license_query_update_score_loading))
                    }

                    override fun onAfter() {
                        super.onAfter()
                        toast.send("")
                    }
                })
    }

    private fun applyQueryResult(it: DrivingLicenseInfo) {
        val vehicle = it.topVehicleInfo
        vehicleModel.set(vehicle.modelName)
        // For example, a vehicle age of year 2 and month 3 ends in "车龄2年3月", while year 0 and
        // month 7 gives "车龄7月" with the year left out.
        StringBuilder().let { builder ->
            builder.append(vehicle.syxzName)
            builder.append(" · ")
            builder.append(vehicle.hdzk)
            builder.append("座 · ")
            builder.append("车龄")
            if (vehicle.vehicleAge.year > 0) {
                builder.append(vehicle.vehicleAge.year.toString() + "年")
            }
            builder.append(vehicle.vehicleAge.month.toString() + "月")
            vehicleDetail.set(builder.toString())
        }

        // Both lists are cleared before they are refilled, so a reload never adds duplicate rows.
        drivers.clear()
        licenses.clear()

        if (single) {
            //如果是单个驾驶员的查询，则只需要展示一个
            showAddDriver.set(false)
            // An empty response adds no driver and reaches the empty state below. No owner/dabh
            // filter applies in this mode.
            it.drivers.firstOrNull()?.let { driver -> drivers.add(driver) }

        } else {
            //已有 3 个及以上驾驶员时，不再显示添加按钮
            if (it.drivers.size >= 3) {
                // The count uses the raw response, before the owner/dabh filter, so three returned
                // drivers hide the button even if one is filtered out.
                showAddDriver.set(false)
            } else {
                showAddDriver.set(true)
            }

            // A driver who is neither the owner nor has a non-empty dabh is left out. An owner
            // without dabh is kept and later shown with the empty-license warning.
            for (driver in it.drivers) {
                when {
                    driver.isOwner -> {
                        //如果用户是车主，则无论什么情况，都需要显示出来
                        drivers.add(driver)
                    }
                    driver.dabh.length > 0 -> {
                        //司机必须有档案编号才需要显示出来
                        drivers.add(driver)
                    }
                }
            }
        }

        // When nothing passes the filter, the method returns before building any items and
        // licenses stays empty.
        if (drivers.isEmpty()) {
            showEmpty.set(true)
            return
        } else {
            showEmpty.set(false)
        }

        var index = 0
        for (driver in drivers) {

            val item = DrivingLicenseItem()

            // Only the first item gets isFirst set to true.
            item.isFirst.set(index++ == 0)

            if (driver.isOwner) {
                item.icon.set(R.drawable.ic_common_vehicle_owner)
                item.roleText.set(ResourceUtils.getString(R.string.product_driving_license_query_owner))
            } else {
                item.icon.set(R.drawable.ic_vehicle_driver)
                item.roleText.set(ResourceUtils.getString(R.string.product_driving_license_query_driver))
            }

            // For example, name "A" with nickName "B" becomes "A（B）", using full-width
            // parentheses.
            var driverName = driver.name
            if (driver.nickName.isNotEmpty()) {
                driverName += "（${driver.nickName}）"
            }
            item.name.set(driverName)
            item.idcert.set(driver.idcert)

            bindLicenseItem(item, driver)

            Logger.debug(item.toString(), false)
            licenses.add(item)
        }
    }

    /**
     * 根据驾驶员信息刷新列表项的记分与驾照信息
     */
    private fun bindLicenseItem(item: DrivingLicenseItem, driver: DrivingLicenseInfo.Driver) {
        // A createdTime of 0 marks a driver whose real record has never been fetched.
        if (driver.createdTime == 0L) {
            //未查询过真实驾驶信息的，显示为查询真实记分
            item.scoreText.set("")
            item.scored.set(false)
            item.scoreButtonText.set(ResourceUtils.getString(R.string.product_driving_license_query_query_score))
        } else {
            //查询过真实驾驶信息的，显示为更新真实记分
            item.scoreText.set("${driver.score}${ResourceUtils.getString(R.string.product_driving_license_query_score)}")
            item.scored.set(true)
            item.updatedTime.set(DateUtils.format(driver.createdTime, "yyyy-MM-dd HH:mm"))
            item.updater.set(driver.userName)
            item.scoreButtonText.set(ResourceUtils.getString(R.string.product_driving_license_query_update_score))
        }

        // In single mode a non-owner with an empty dabh is not filtered out, so it takes the else
        // branch and shows an empty archive number.
        if (driver.isOwner && driver.dabh.isEmpty()) {
            item.showLicenseInfo.set(false)
            item.showExpiryWarning.set(true)
            item.expiryWarningText.set(ResourceUtils.getString(R.string.product_driving_license_query_empty))
        } else {
            item.showLicenseInfo.set(true)
            item.licenseExpirationDate.set(driver.licenseExpirationDate)
            item.scoreExpirationDate.set(driver.scoreExpirationDate)
            item.dabh.set(driver.dabh)

            // The expiration-days text is shown exactly as received; an empty string hides the
            // warning.
            if (driver.driverLicenseExpirationDays.isEmpty()) {
                item.showExpiryWarning.set(false)
            } else {
                item.showExpiryWarning.set(true)
                item.expiryWarningText.set(driver.driverLicenseExpirationDays)
            }

        }
    }
}
