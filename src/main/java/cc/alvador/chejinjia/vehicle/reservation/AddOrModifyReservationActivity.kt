/*
 * Creates a new reservation for a vehicle, or edits an existing one, on a form with a service
 * choice, a date and a remark. initArgs reads the route arguments and calls initDatePicker, which
 * seeds the picker, selectedService and the year/month/day fields from the passed reservation, or
 * from today when none is passed. initListener wires the clicks and starts loading the service
 * list through VehicleApi, and showServiceList then fills the bottom choose dialog from that list.
 * restoreState relies on initDatePicker having already run, because it fills the edit-mode fields
 * from that shared state. On submit the code checks that a service and a date were chosen, then
 * creates or updates depending on whether a reservation was passed in.
 */
package cc.alvador.chejinjia.vehicle.reservation

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialog
import cc.alvador.chejinjia.common.view.dialog.choose.BottomChooseDialogEntity
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutLoadingView
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.chejinjia.vehicle.R
import cc.alvador.chejinjia.vehicle.api.VehicleApi
import cc.alvador.chejinjia.vehicle.entity.ReservationEntity
import cc.alvador.chejinjia.vehicle.entity.ServiceEntity
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import org.joda.time.DateTime

class AddOrModifyReservationActivity : MyBaseActivity() {
    //车辆id;
    private var vehicleID: String = ""

    //车牌号码;
    private var vehicleNum: String = ""

    //数据;
    private var reservation: ReservationEntity? = null

    //服务项目列表
    private lateinit var serviceList: ArrayList<ServiceEntity>

    // 时间选择器
    private lateinit var datePickerDialog: TimePickerView

    //日期;
    private var reservationYear: Int = 0
    /**
     * All three date fields stay 0 until a date is set, and submitReservation reads a zero sum as
     * "no date chosen".
     */
    private var reservationMonth: Int = 0
    private var reservationDay: Int = 0

    // 服务选择列表;
    private val serviceChooseDialog = BottomChooseDialog()

    // 选中结果
    private var selectedService: ServiceEntity = ServiceEntity(-1, "")

    override fun getLayoutID(): Int {
        return R.layout.activity_add_or_modify_reservation
    }

    override fun initListener() {
        super.initListener()

        // The empty-state action reruns initData, so the user can retry loading the service list.
        this.findViewById<LayoutStatusView>(R.id.layoutStatusView).setEmptyFunAction {
            initData()
        }

        this.findViewById<LinearLayout>(R.id.llReservationService).throttleClick {
            serviceChooseDialog.showDialog(this.supportFragmentManager)
        }
        // The index from the dialog points into serviceList, which works because showServiceList
        // builds the dialog entries in the same order; the label then switches to the
        // common_black_44 color.
        serviceChooseDialog.setPositionListener {
            selectedService = serviceList[it]
            this.findViewById<CustomTextView>(R.id.tvReservationService).setTextColor(ResourceUtils.getColor(R.color.common_black_44))
            this.findViewById<CustomTextView>(R.id.tvReservationService).text = selectedService.name
        }

        this.findViewById<LinearLayout>(R.id.llReservationTime).throttleClick {
            datePickerDialog.show()
        }

        // 提交按钮点击;
        this.findViewById<Button>(R.id.btnSubmit).throttleClick {
            submitReservation()
        }
        // 删除预约按钮点击;
        this.findViewById<Button>(R.id.btnDelete).throttleClick {
            // The `!!` throws if reservation is null; restoreState shows btnDelete only in the
            // edit case.
            deleteReservation(reservation!!.id)
        }

        // 加载服务项目
        initData()
    }

    private fun initData() {
        // The loading state ends when showServiceList calls showContent or showError.
        LayoutLoadingView.showLoading(this.findViewById<LayoutStatusView>(R.id.layoutStatusView))
        VehicleApi.getAppointmentService().bindLifecycle(this).execute(VehicleListCallback(this, ServiceEntity::class.java))
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        RouteRequest(this).apply {
            vehicleID = getString("sf")
            vehicleNum = getString("hphm")
            // A missing "reservation_Data" value leaves reservation null, and the rest of the
            // screen treats that as create mode.
            reservation = getValue("reservation_Data") as ReservationEntity?
        }
        // This call must follow the argument read, since the picker branches on whether
        // reservation is set.
        initDatePicker()
    }

    private fun initDatePicker() {
        if (reservation != null) { // 这是修改预约，默认值是reservation里面的数据;
            reservation?.run {
                // Seeding the service from the reservation lets submit pass the -1 check without
                // reopening the dialog.
                selectedService = ServiceEntity(asId, asName)

                // Joda months are 1-based, so March gives monthOfYear 3, not Calendar's 2; the
                // time of day is dropped here and again when the picker is seeded.
                val date = DateTime(TimeFormatter.parseToMillis(appointmentTime))
                reservationYear = date.year
                reservationMonth = date.monthOfYear
                reservationDay = date.dayOfMonth

                // The picker callback keeps only the year, month and day of the picked value and
                // redraws the date label.
                datePickerDialog = TimePickerBuilder(this@AddOrModifyReservationActivity) { picked, _ ->
                    reservationYear = DateTime(picked).year
                    reservationMonth = DateTime(picked).monthOfYear
                    reservationDay = DateTime(picked).dayOfMonth
                    showReservationTime()
                }.setDate(DateTime(reservationYear, reservationMonth, reservationDay, 0, 0).toCalendar(null)).build()
            }
        } else { // 这是新建预约，默认是当天日期;
            // In create mode the picker opens on today, but the date fields stay 0, so submit
            // rejects the form until the user confirms a pick.
            val now = DateTime(System.currentTimeMillis())
            datePickerDialog = TimePickerBuilder(this) { picked, _ ->
                reservationYear = DateTime(picked).year
                reservationMonth = DateTime(picked).monthOfYear
                reservationDay = DateTime(picked).dayOfMonth
                showReservationTime()
            }.setDate(now.toCalendar(null)).build()
        }
    }

    /**
     * 展示预约时间
     */
    private fun showReservationTime() {
        // The date is built as year-month-day with the month and day zero-padded to two digits, so
        // month 3 becomes "03" while 12 stays "12".
        val reservationDate = StringBuilder("$reservationYear-")
        if (reservationMonth < 10) {
            reservationDate.append("0")
        }
        reservationDate.append("$reservationMonth-")
        if (reservationDay < 10) {
            reservationDate.append("0")
        }
        reservationDate.append("$reservationDay")
        this.findViewById<CustomTextView>(R.id.tvReservationTime).setTextColor(ResourceUtils.getColor(R.color.common_black_44))
        // createReservation and updateReservation read this label text back as appointmentTime, so
        // this format is the one sent.
        this.findViewById<CustomTextView>(R.id.tvReservationTime).text = reservationDate.toString()
    }

    /**
     * 展示服务项目
     *
     * @param list 获取到的服务项目列表;
     */
    internal fun showServiceList(list: ArrayList<ServiceEntity>) {
        // An empty list shows an error and returns before serviceList is assigned.
        if (list.isEmpty()) {
            this.findViewById<LayoutStatusView>(R.id.layoutStatusView).showError("加载服务项为空")
            return
        }
        serviceList = list
        val chooseList = ArrayList<BottomChooseDialogEntity>(serviceList.size)

        serviceList.forEach {
            chooseList.add(BottomChooseDialogEntity(it.name, false))
        }

        // The first entry is marked selected by default; the empty check above guarantees index 0
        // exists.
        chooseList[0].selected = true

        // In edit mode the mark moves to the service whose id equals asId, and `return@breaking`
        // stops the scan at the first match. If nothing matches, the first entry stays marked.
        // Only the dialog's marks change here, not selectedService.
        reservation?.run {
            run breaking@{
                serviceList.forEachIndexed { index, serviceEntity ->
                    if (serviceEntity.id == asId) {
                        chooseList.first().selected = false
                        chooseList[index].selected = true
                        return@breaking
                    }
                }
            }
        }
        serviceChooseDialog.setData(chooseList)

        this.findViewById<LayoutStatusView>(R.id.layoutStatusView).showContent()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        // Only edit mode changes the form: the title, the delete button, the date label, the
        // service label and the remark all come from state set in initDatePicker.
        reservation?.run {
            this@AddOrModifyReservationActivity.findViewById<TitleLayout>(R.id.titleLayout).setTitle(ResourceUtils.getString(R.string.vehicle_my_appointment))
            this@AddOrModifyReservationActivity.visible(this@AddOrModifyReservationActivity.findViewById<Button>(R.id.btnDelete))

            showReservationTime()

            this@AddOrModifyReservationActivity.findViewById<CustomTextView>(R.id.tvReservationService).setTextColor(ResourceUtils.getColor(R.color.common_black_44))
            this@AddOrModifyReservationActivity.findViewById<CustomTextView>(R.id.tvReservationService).text = selectedService.name

            this@AddOrModifyReservationActivity.findViewById<EditText>(R.id.etMark).setText(mark)
            // This puts the cursor at the end of the prefilled remark.
            this@AddOrModifyReservationActivity.findViewById<EditText>(R.id.etMark).setSelection(mark.length)
        }
    }

    /**
     * 提交预约
     */
    private fun submitReservation() {
        // -1 is the id of the initial placeholder ServiceEntity, so it means no service has been
        // chosen yet.
        if (selectedService.id == -1) {
            showErrorRes(R.string.vehicle_reservation_choose_service)
            return
        }
        // Any real date gives a positive sum, so 0 can only mean the fields were never set.
        if (reservationYear + reservationMonth + reservationDay == 0) {
            showMessage("请选择预约日期")
            return
        }

        // A null reservation means create; otherwise the existing id is updated.
        if (null == this.reservation) {
            createReservation()
        } else {
            updateReservation(this.reservation!!.id)
        }

    }

    /**
     * 创建预约;
     */
    private fun createReservation() {
        showLoading("")
        // The date is read from the label, so it carries showReservationTime's padded format.
        val appointmentTime = this.findViewById<CustomTextView>(R.id.tvReservationTime).text.toString()
        val mark = this.findViewById<EditText>(R.id.etMark).text.toString()
        // 创建预约;
        VehicleApi.createAppointment(vehicleID, vehicleNum, selectedService.id, selectedService.name, appointmentTime, mark).bindLifecycle(this).execute(ModifyReservationCallback(this))
    }

    /**
     * 更新预约;
     */
    private fun updateReservation(appointmentID: Int) {
        showLoading("")
        // The update sends the same label date and remark as create, keyed by the existing
        // appointment id.
        val appointmentTime = this.findViewById<CustomTextView>(R.id.tvReservationTime).text.toString()
        val mark = this.findViewById<EditText>(R.id.etMark).text.toString()
        // 更新预约;
        VehicleApi.updateAppointment(appointmentID, selectedService.id, selectedService.name, appointmentTime, mark).bindLifecycle(this).execute(CancelReservationCallback(this))
    }

    /**
     * 删除预约
     *
     * @param id 预约ID
     */
    private fun deleteReservation(id: Int) {
        // This shows a loading state before the request bound to this activity's lifecycle.
        showLoading("")
        VehicleApi.getAppointment(id).bindLifecycle(this).execute(SubmitReservationCallback(this))
    }

    companion object
}
