/*
 * Shows a vehicle's mileage and maintenance reminders. The route arguments name the vehicle, its
 * records are requested for that province and plate, and applyRecords splits them: the newest
 * record, if it is still due, fills the three header cards, and the rest go to the history list.
 * The header cards and the add button open AddMileageDialog, whose chosen entry is put in front of
 * the stored records and passed through applyRecords again. The lateinit fields set in initArgs
 * must exist before initView and restoreState read them.
 */
package cc.alvador.chejinjia.receptionvehicle.mileage

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutLoadingView
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.VehicleDescriptionDialog
import cc.alvador.chejinjia.receptionvehicle.event.ReceptionEvents
import cc.alvador.chejinjia.receptionvehicle.entity.MileageReminderEntity
import cc.alvador.chejinjia.receptionvehicle.request.VehicleRequests
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView
import kotlinx.android.synthetic.main.reception_vehicle_activity_mileage_and_maintenance.*

class MileageAndMaintenanceActivity : MyBaseActivity() {
    private var province: String = ""
    private var plateNumber: String = ""
    private lateinit var vehicleInfo: TopVehicleInfoEntity
    private var isFromInternal: Boolean = false
    // True only while a still-due record fills the header; while false, tapping any header card
    // opens the add dialog.
    private var hasHistoryRecord: Boolean = false

    private val adapter = MileageAndMaintenanceAdapter()
    private lateinit var addMileageAndMaintenanceDialog: AddMileageDialog
    private lateinit var descriptionDialog: VehicleDescriptionDialog
    // Holds the full list last passed to applyRecords, including a record moved to the header, so
    // a new entry can be put in front of the whole history.
    private val records = ArrayList<MileageReminderEntity>()

    private fun initRecyclerView() {
        recycleList.layoutManager = LinearLayoutManager(this)
        recycleList.adapter = adapter
        recycleList.addItemDecoration(TopSpacingDecoration())
    }

    // Shows the loading state, then hands the response for this province and plate to
    // MileageListCallback.
    private fun loadRecords() {
        LayoutLoadingView.showLoading(layoutStatusView)
        VehicleRequests.mileagesRequest(province, plateNumber).bindLifecycle(this).execute(MileageListCallback(this, MileageReminderEntity::class.java))
    }

    // Resets the header to red, blank cards with the down arrow shown, and clears hasHistoryRecord
    // so the cards open the add dialog.
    private fun showEmptyState() {
        hasHistoryRecord = false
        flCurrentMileage.setBackgroundResource(R.drawable.common_rect_red_ff_radius_6)
        flNextMaintenanceMileage.setBackgroundResource(R.drawable.common_rect_red_ff_radius_6)
        flNextMaintenanceTime.setBackgroundResource(R.drawable.common_rect_red_ff_radius_6)
        visible(ivDownArrow)
        tvCurrentMileage.text = ""
        tvNextMaintenanceMileage.text = ""
        tvNextMaintenanceTime.text = ""
        gone(tvAddInfo)
    }

    override fun getLayoutID(): Int {
        return R.layout.reception_vehicle_activity_mileage_and_maintenance
    }

    override fun initView() {
        super.initView()
        CustomTextView.bindWatchers(tvCurrentMileage, tvNextMaintenanceMileage, tvNextMaintenanceTime)
        ReceptionEvents.closeEvent().observe(this, ActivityFinishObserver(this))
        ibBack.throttleClick { finish() }
        // Posts to the same shared close event this activity observes above, instead of finishing
        // directly.
        rightMenu.setOnCloseClick {
            ReceptionEvents.closeEvent().post(Unit)
        }
        rightMenu.setOnMoreClick {
            descriptionDialog.showDialog(supportFragmentManager)
        }
        arrayOf(flCurrentMileage, flNextMaintenanceMileage, flNextMaintenanceTime).forEach {
            it.throttleClick {
                if (!hasHistoryRecord) {
                    addMileageAndMaintenanceDialog.show(province, plateNumber, supportFragmentManager)
                }
            }
        }
        btnAddCurrentMileage.throttleClick {
            addMileageAndMaintenanceDialog.show(province, plateNumber, supportFragmentManager)
        }
        // The selected entry becomes the newest record: with stored [B, C] and a chosen A, the
        // list becomes [A, B, C], and applyRecords decides whether A goes to the header.
        addMileageAndMaintenanceDialog.setOnSelectedListener {
            val list = ArrayList<MileageReminderEntity>()
            list.add(it)
            list.addAll(records)
            applyRecords(list)
            addMileageAndMaintenanceDialog.dismissSafely()
        }
        // Tapping the empty-state view requests the records again.
        layoutStatusView.setEmptyFunAction {
            loadRecords()
        }
    }

    override fun initListener() {
        super.initListener()
        loadRecords()
    }

    override fun restoreState(state: Bundle?) {
        super.restoreState(state)
        StatusBarUtils.setStatusBarColorRes(this, R.color.common_gray_EF)
        StatusBarUtils.setStatusBarDark(window, true)
        // Without the internal flag the back button is hidden, and finish plays the
        // slide-out-to-bottom animation instead.
        if (!isFromInternal) {
            invisible(ibBack)
        }
        vehicleInfoView.bind(vehicleInfo)
        initRecyclerView()
    }

    override fun initArgs(args: Bundle?) {
        super.initArgs(args)
        val params = RouteRequest(this)
        province = params.getString("sf")
        plateNumber = params.getString("hphm")
        vehicleInfo = params.getParcelable<TopVehicleInfoEntity>("vehicle_info")!!
        isFromInternal = params.getBoolean("is_from_internal")
        // Reuses a dialog the fragment manager already holds under this tag, for example after
        // recreation, so listeners set in initView reach the instance on screen.
        val dialog = supportFragmentManager.findFragmentByTag("AddMileageAndMaintenanceDialog") as? AddMileageDialog
        addMileageAndMaintenanceDialog = dialog ?: AddMileageDialog()
        val descriptionDialog = supportFragmentManager.findFragmentByTag("ReceptionVehicleDescriptionDialog") as? VehicleDescriptionDialog
        this.descriptionDialog = descriptionDialog ?: VehicleDescriptionDialog()
    }

    internal fun applyRecords(records: ArrayList<MileageReminderEntity>) {
        this.records.clear()
        this.records.addAll(records)
        if (records.isEmpty()) {
            showEmptyState()
            gone(llHistoryRecord)
        } else {
            // Records are read as newest first. With the clock at 1,000 s, a latest.nextTime of
            // 2,000 moves that record to the header, while 500 keeps it in the history list and
            // leaves the header untouched.
            val latest = records.first()
            // nextTime is in seconds; a record still due in the future is shown on top instead of in the list
            if (latest.nextTime > System.currentTimeMillis() / 1000) {
                this@MileageAndMaintenanceActivity.showLatestRecord(latest)
                // Removes the header record only from the passed list, so the records field still
                // holds it.
                records.removeAt(0)
            }
            // If the only record went to the header, the history section is hidden.
            if (records.isEmpty()) {
                gone(llHistoryRecord)
            } else {
                adapter.setNewData(records)
                visible(llHistoryRecord)
            }
        }
    }

    private fun showLatestRecord(latest: MileageReminderEntity) {
        hasHistoryRecord = true
        flCurrentMileage.setBackgroundResource(R.drawable.common_rect_green_e4_radius_6)
        flNextMaintenanceMileage.setBackgroundResource(R.drawable.common_rect_green_e4_radius_6)
        flNextMaintenanceTime.setBackgroundResource(R.drawable.common_rect_green_e4_radius_6)
        invisible(ivDownArrow)
        // Header cards show bare numbers, while the list rows add a unit through a format string.
        tvCurrentMileage.text = latest.currentMileage.toString()
        tvNextMaintenanceMileage.text = latest.nextMileage.toString()
        tvNextMaintenanceTime.text = TimeFormatter.formatTimestamp(latest.nextTime, "yyyy-MM-dd")
        visible(tvAddInfo)
        tvAddInfo.text = String.format(ResourceUtils.getString(R.string.reception_vehicle_mileage_and_maintenance_add_info),
                latest.userName, TimeFormatter.formatTimestamp(latest.updateTime, "yyyy-MM-dd HH:mm"))
    }

    override fun finish() {
        super.finish()
        if (!isFromInternal) {
            overridePendingTransition(0, R.anim.common_activity_slide_out_to_bottom)
        }
    }
}
