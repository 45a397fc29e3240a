/*
 * Shows a vehicle's owner and contacts, fetched together by province and plate number, and opens
 * the owner or contact editor for the tapped row. initArgs reads the route arguments, restoreState
 * binds the vehicle header and the contact list, and initListener starts the first load. initArgs
 * must run before the other two because they use the fields it sets. Every change-data event
 * reloads the screen and every close event finishes it. Each load rewrites ownerEntity,
 * hasOwnerContact and isPersonOwner, and the editor routes then receive these values.
 */
package cc.alvador.chejinjia.receptionvehicle.driver

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.common.tool.TimeFormatter
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutLoadingView
import cc.alvador.chejinjia.receptionvehicle.R
import cc.alvador.chejinjia.receptionvehicle.VehicleDescriptionDialog
import cc.alvador.chejinjia.receptionvehicle.event.ReceptionEvents
import cc.alvador.chejinjia.receptionvehicle.entity.ContactEntity
import cc.alvador.chejinjia.receptionvehicle.entity.OwnerContactEntity
import cc.alvador.chejinjia.receptionvehicle.entity.OwnerEntity
import cc.alvador.chejinjia.receptionvehicle.request.VehicleRequests
import cc.alvador.chejinjia.receptionvehicle.route.VehicleRoutes
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.route.navigate
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import kotlinx.android.synthetic.main.reception_vehicle_owner_and_contact_activity.*

/**
 * 车主车辆 - 车主和联系人页
 */
class OwnerAndContactActivity : MyBaseActivity() {
    companion object {
    }

    /**
     *车辆信息(车辆头部)
     */
    private lateinit var vehicleInfo: TopVehicleInfoEntity

    /**
     * 是否从内部页面进入
     */
    private var fromInternal = false
    /**
     *是否有车主联系人
     */
    private var hasOwnerContact = false
    /**
     *是否是个人车主
     */
    private var isPersonOwner = false
    /**
     *描述弹窗
     */
    private lateinit var descriptionDialog: VehicleDescriptionDialog

    /**
     * 省份
     */
    private var province = ""

    /**
     * 车牌号
     */
    private var plateNumber = ""

    /**
     * 联系人列表适配器
     */
    private var contactAdapter = ContactAdapter()

    // Nothing here reassigns this, so the contact editor opened to add a contact always gets this
    // default entity.
    private var contactEntity = ContactEntity()
    // Replaced by the server's owner on each load. An id of 0 means there is no owner yet, and the
    // empty owner row is shown.
    private var ownerEntity = OwnerEntity()

    // Shows the loading state, then fetches the owner and contacts with a request bound to this
    // activity's lifecycle. Success renders the data, and a failure shows the server message in
    // the status layout.
    private fun loadOwnerAndContact() {
        LayoutLoadingView.showLoading(statusLayout)
        val request = VehicleRequests.driverRequest(province, plateNumber)
        request.bindLifecycle(this)
        (request as GetRequest).execute(object : ObjectCallback<OwnerContactEntity>(OwnerContactEntity::class.java) {
            override fun onSuccess(data: OwnerContactEntity) {
                showOwnerAndContact(data)
            }

            override fun onError2(code: Int, message: String) {
                statusLayout.showError(message)
            }
        })
    }

    private fun openContactEditor() {
        // Opens the editor in add mode with true. hasOwnerContact goes along, so the editor is
        // told whether some contact already has isOwner set to 1.
        VehicleRoutes.contactRoute(province, plateNumber, ownerEntity, contactEntity, true, hasOwnerContact).navigate(this)
    }

    /**
     * 查看车主
     */
    private fun openOwnerEditor(isAdd: Boolean) {
        // isAdd is true only from the empty owner row. The person and company owner cards open the
        // editor with false.
        VehicleRoutes.ownerRoute(province, plateNumber, ownerEntity, isAdd).navigate(this)
    }

    override fun finish() {
        super.finish()
        // The slide-out-to-bottom exit animation is applied only when the screen was not opened
        // from an internal page.
        if (!fromInternal) {
            overridePendingTransition(0, R.anim.common_activity_slide_out_to_bottom)
        }
    }

    override fun getLayoutID(): Int = R.layout.reception_vehicle_owner_and_contact_activity

    override fun initView() {
        super.initView()
        ivBack.throttleClick { finish() }
        // Finishes on any close event, including the one the close menu below posts.
        ReceptionEvents.closeEvent().observe(this, Observer { finish() })
        rightMenu.setOnMoreClick {
            descriptionDialog.showDialog(supportFragmentManager)
        }
        //发送关闭事件
        rightMenu.setOnCloseClick {
            ReceptionEvents.closeEvent().post(Unit)
        }
        //车主信息
        flOwnerItem.throttleClick { openOwnerEditor(true) }
        clPersonOwner.throttleClick { openOwnerEditor(false) }
        clCompanyOwner.throttleClick { openOwnerEditor(false) }
        //联系人
        flContactInfoItem.throttleClick { openContactEditor() }
        tvAddContactOne.throttleClick { openContactEditor() }
        // An existing contact opens the editor in edit mode (false) with the tapped item from the
        // adapter's current data.
        contactAdapter.setOnItemClickListener { _, _, position ->
            VehicleRoutes.contactRoute(province, plateNumber, ownerEntity, contactAdapter.data[position], false, hasOwnerContact).navigate(this)
        }

        // Any change-data post, including the ones from ContactSaveCallback and
        // ContactDeleteCallback, triggers a full reload.
        ReceptionEvents.changeDataEvent().observe(this, Observer { loadOwnerAndContact() })
        // The empty layout's action retries the same load.
        statusLayout.setEmptyFunAction {
            loadOwnerAndContact()
        }
    }

    override fun initListener() {
        super.initListener()
        // Starts the first load. This relies on province and plateNumber having been set in
        // initArgs.
        loadOwnerAndContact()
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        StatusBarUtils.setStatusBarColorRes(this, R.color.common_gray_EF)
        StatusBarUtils.setStatusBarDark(getWindow(), true)
        // The back button is hidden when the screen was not entered from an internal page.
        if (!fromInternal) {
            invisible(ivBack)
        }
        // vehicleInfo is lateinit, so this line needs initArgs to have run first.
        vehicleInfoView.bind(vehicleInfo)
        rvContactList.layoutManager = LinearLayoutManager(this@OwnerAndContactActivity)
        rvContactList.adapter = contactAdapter

    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        RouteRequest(this).run {
            province = getString("sf")
            plateNumber = getString("hphm")
            // The !! throws if the route carries no vehicle_info, so the screen cannot open
            // without it.
            vehicleInfo = get<TopVehicleInfoEntity>("vehicle_info")!!
            fromInternal = getBoolean("is_from_internal")
        }
        // Reuses a fragment already registered under this tag if there is one; otherwise it
        // creates a new dialog.
        descriptionDialog = supportFragmentManager.findFragmentByTag("ReceptionVehicleDescriptionDialog") as? VehicleDescriptionDialog ?: VehicleDescriptionDialog()
    }

    /**
     * 显示车主联系人信息
     */
    private fun showOwnerAndContact(data: OwnerContactEntity) {
        statusLayout.showContent()
        visible(clShowOne)
        // Reset before the scan, so a reload with no owner-flagged contact clears an earlier true.
        hasOwnerContact = false

        this.ownerEntity = data.owner
        val contactData = data.contact

        // hasOwnerContact becomes true if any contact has isOwner equal to 1. For example, flags
        // [0, 1, 0] give true and an empty list gives false.
        contactData.forEach {
            if (it.isOwner == 1) {
                hasOwnerContact = true
            }
        }

        //显示车主
        if (ownerEntity.id != 0) {
            // A nonzero owner id means an owner exists, so its details replace the empty owner
            // row.
            gone(flOwnerEmpty)
            visible(llOwnerNotEmpty)

            showOwner(ownerEntity)
        } else {
            gone(llOwnerNotEmpty)
            visible(flOwnerEmpty)
        }

        //显示联系人
        if (contactData.isNotEmpty()) {
            visible(flContactInfoNotEmpty)
            gone(flContactInfoEmpty)
        } else {
            gone(flContactInfoNotEmpty)
            visible(flContactInfoEmpty)
            isPersonOwner = false
        }
        // The adapter gets the list even when it is empty, so rows from an earlier load are
        // replaced.
        contactAdapter.setNewData(contactData)

    }

    private fun showOwner(entity: OwnerEntity) {
        // certType 1 selects the personal layout with a green tag. Any other value, for example 2,
        // selects the company layout with a blue tag. Both layouts fill their two text views from
        // name and idCert.
        isPersonOwner = entity.certType == 1
        //显示车主信息
        if (isPersonOwner) {
            visible(clPersonOwner)
            gone(clCompanyOwner)
            tvOwnerTag.text = ResourceUtils.getString(R.string.reception_vehicle_person)
            tvPersonOwner.text = entity.name
            tvPersonDCard.text = entity.idCert

            tvOwnerTag.setTextColor(ResourceUtils.getColor(R.color.common_green_07))
            tvOwnerTag.background = ResourceUtils.getDrawable(R.drawable.common_bg_rect_green_e9_radius_16)

        } else {
            gone(clPersonOwner)
            visible(clCompanyOwner)
            tvOwnerTag.text = ResourceUtils.getString(R.string.reception_vehicle_company)
            tvCompanyName.text = entity.name
            tvSocialCode.text = entity.idCert

            tvOwnerTag.setTextColor(ResourceUtils.getColor(R.color.common_blue_4A))
            tvOwnerTag.background = ResourceUtils.getDrawable(R.drawable.common_bg_rect_gray_ee_radius_16)
        }

        //更新人和时间
        val formattedTime = TimeFormatter.formatRelativeTime(entity.updateTime.toLong())
        // updateTime is converted to Long and formatted as relative time. It is then put with the
        // modifier into the update-time string resource.
        tvUpdateTime.text = String.format(ResourceUtils.getString(R.string.reception_vehicle_update_time), entity.modifier, formattedTime)
    }
}
