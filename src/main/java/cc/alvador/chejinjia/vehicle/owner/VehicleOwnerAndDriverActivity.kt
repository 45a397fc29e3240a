/*
 * Shows the owner and driver details for one vehicle, identified by the sf, hphm and brandImg
 * route arguments. initWithBundle builds the list with a vehicle header, an empty-state header and
 * a footer, and initListeners fetches the details and fills them in. That same load runs again
 * when the error button is pressed and when the add or modify screens return RESULT_OK. The add
 * button is hidden once three or more drivers exist.
 */
package cc.alvador.chejinjia.vehicle.owner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cc.alvador.chejinjia.common.entity.ApiError
import cc.alvador.chejinjia.common.net.http.callback.ApiCallback
import cc.alvador.chejinjia.common.provider.IProductNavigation
import cc.alvador.chejinjia.common.view.activity.MyBaseActivity
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleRepository
import cc.alvador.chejinjia.vehicle.entity.VehicleOwnerDetail
import cc.alvador.lib.ext.ClickDebounce
import cc.alvador.lib.ext.ImageLoader
import cc.alvador.lib.ext.hide
import cc.alvador.lib.ext.runOnUi
import cc.alvador.lib.ext.show
import cc.alvador.lib.route.RouteArguments
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.route.Router
import kotlinx.android.synthetic.main.activity_vehicle_owner_and_driver.*

class VehicleOwnerAndDriverActivity : MyBaseActivity() {

    // Inflated in initWithBundle; it holds the brand icon, the plate number and the model name,
    // which is filled in after loading.
    private lateinit var headerVehicleView: View
    // Shown only when the loaded driver list is empty.
    private lateinit var headerEmptyView: View

    // Both request codes lead to a reload in onActivityResult on RESULT_OK.
    private var requestCodeAdd = 100
    private var requestCodeModify = 101

    // These three fields are filled from route arguments in initData and used in every route and
    // request that follows.
    private var sf = ""
    private var hphm = ""
    private var brandImg = ""

    private val adapter = VehicleOwnerAndDriverAdapter()

    override fun getLayoutID(): Int = R.layout.activity_vehicle_owner_and_driver

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)

        RouteArguments(this).run {
            sf = getString("sf")
            hphm = getString("hphm")
            brandImg = getString("brandImg")
        }
    }

    override fun initWithBundle(bundle: Bundle?) {
        super.initWithBundle(bundle)

        recyList.layoutManager = LinearLayoutManager(this)
        recyList.adapter = adapter
        adapter.addFooterView(LayoutInflater.from(this).inflate(R.layout.footer_vehicle_owner_and_driver, adapter.footerLayout, false))

        headerVehicleView = LayoutInflater.from(this).inflate(R.layout.header_vehicle_owner_and_driver_vehcile, adapter.headerLayout, false)
        adapter.addHeaderView(headerVehicleView)

        // Added after the vehicle header, so the empty notice appears below the vehicle
        // information.
        headerEmptyView = LayoutInflater.from(this).inflate(R.layout.header_vehicle_owner_and_driver_empty, adapter.headerLayout, false)
        adapter.addHeaderView(headerEmptyView)

        ImageLoader.loadImage(headerVehicleView.findViewById(R.id.ivBrandIcon), brandImg)
        // The plate is shown as sf and hphm joined together.
        headerVehicleView.findViewById<TextView>(R.id.tvPlateNum).text = sf + hphm
    }


    override fun initViews() {
        super.initViews()

        // position indexes adapter.data, which holds only the drivers and none of the headers.
        adapter.setOnItemChildClickListener { _, view, position ->
            val itemData: VehicleOwnerDetail.DriverInfo = adapter.data[position]

            when (view.id) {
                // Opens the add-driver screen in modify mode for this driver; a result of
                // RESULT_OK triggers a reload.
                R.id.tvModify -> {
                    RouteRequest("/vehicle/ownerAndDriverAddDriver")
                            .withString("sf", sf)
                            .withString("hphm", hphm)
                            .withBoolean("isModify", true)
                            .withString("driverId", itemData.driverId)
                            .navigationForResult(this, requestCodeModify)
                }

                // With an ID number on file, the query opens without waiting for a result.
                // Otherwise the typed query is opened with requestCodeModify, so returning
                // RESULT_OK reloads the list.
                R.id.tvQuery -> {
                    // 已有证件号则直接查询
                    if (itemData.idcert.isNotEmpty()) {
                        val service = Router.getService(IProductNavigation::class.java)
                        service?.toDrivingLicenseQuery(this, sf, hphm, brandImg, true, itemData.driverId)
                    } else {
                        val service = Router.getService(IProductNavigation::class.java)
                        service?.toDrivingLicenseQueryWithType(this, sf, hphm, brandImg, true, itemData.driverId, requestCodeModify)
                    }
                }
            }
        }

        // Debounced so that a quick double tap does not open the add screen twice.
        ClickDebounce.onSingleClick(btnAddDriver) {
            RouteRequest("/vehicle/ownerAndDriverAddDriver")
                    .withString("sf", sf)
                    .withString("hphm", hphm)
                    .navigationForResult(this, requestCodeAdd)
        }

        // Retrying after an error runs the same load again.
        loadStatusLayout.setOnErrorFunButtonClickListener {
            initListeners()
        }
    }

    // Loads the vehicle's owner and driver details. Each call shows the loading state first and
    // ends in either the content or the error state.
    override fun initListeners() {
        super.initListeners()

        VehicleRepository.getOwnerDetail(sf, hphm).execute(object : ApiCallback<VehicleOwnerDetail>(VehicleOwnerDetail::class.java) {

            override fun onBefore() {
                super.onBefore()
                loadStatusLayout.showLoading()
            }

            override fun success(data: VehicleOwnerDetail) {
                runOnUi {
                    // The model name goes into the vehicle header, which stays visible whether or
                    // not there are drivers.
                    headerVehicleView.findViewById<TextView>(R.id.tvModleName).text = data.vehicle.modelName

                    if (data.drivers.isNotEmpty()) {
                        adapter.setNewData(data.drivers)
                        hide(headerEmptyView)

                    } else {
                        show(headerEmptyView)
                    }

                    // The limit is three drivers: with 2 drivers the add button is shown, and with
                    // 3 it is hidden.
                    if (data.drivers.size >= 3) {
                        hide(btnAddDriver)

                    } else {
                        show(btnAddDriver)
                    }

                    loadStatusLayout.showContent()
                }
            }

            override fun error(err: ApiError) {
                super.error(err)
                runOnUi {
                    // The server message is shown on the error layout, and its button starts the
                    // load again.
                    loadStatusLayout.showError(err.msg)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from both the add and modify screens reload the data, but only on RESULT_OK; a
        // cancelled screen leaves the list as it is.
        if (requestCode == requestCodeModify || requestCode == requestCodeAdd) {
            if (resultCode == Activity.RESULT_OK) {
                initListeners()
            }
        }
    }
}
