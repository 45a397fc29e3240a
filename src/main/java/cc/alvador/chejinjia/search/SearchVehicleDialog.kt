/*
 * A bottom-sheet dialog where the user enters a province and a plate number and searches for a
 * vehicle. The result appears in one of several panels that share a single card. A search can
 * start from the on-screen plate keyboard, from a tap in the history grid, or from a camera photo
 * that is compressed, uploaded and recognized. Keyboard and history searches end in queryPlate,
 * which records the plate in history and sends a request whose callback object is built with a
 * reference to this dialog. Every panel change goes through toggleContentPanel, which measures the
 * new panel and resizes llContent, flContent and the close button around it. searchedByPlate
 * remembers where the last search came from, so the back arrow on a result returns to the history
 * panel or to the input panel.
 */
package cc.alvador.chejinjia.search

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.alvador.chejinjia.SearchHistoryAdapter
import cc.alvador.chejinjia.common.entity.VehicleEntity
import cc.alvador.chejinjia.common.provider.IMainService
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.common.tool.InputValidator
import cc.alvador.chejinjia.common.tool.OssUploader
import cc.alvador.chejinjia.common.tool.PermissionHelper
import cc.alvador.chejinjia.common.tool.VehicleInfoFormatter
import cc.alvador.chejinjia.common.view.dialog.BaseBottomDialog
import cc.alvador.chejinjia.search.api.SearchRequestFactory
import cc.alvador.chejinjia.search.history.HistoryStore
import cc.alvador.chejinjia.search.history.VehicleHistory
import cc.alvador.chejinjia.search.keyboard.PlateNumberKeyboard
import cc.alvador.chejinjia.search.keyboard.ProvinceKeyboard
import cc.alvador.chejinjia.search.route.VehicleRoutes
import cc.alvador.chejinjia.search.vehicle.SelectableVehicle
import cc.alvador.chejinjia.search.vehicle.Vehicle
import cc.alvador.chejinjia.search.vehicle.VehicleState
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.AnimUtils
import cc.alvador.lib.util.BitmapUtils
import cc.alvador.lib.util.DateUtils
import cc.alvador.lib.util.KeyboardUtils
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.view2.applySchedulers
import cc.alvador.lib.view2.dpToPx
import cc.alvador.lib.view2.gone
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.load
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import cc.alvador.lib.widget.CustomTextView
import com.github.florent37.viewanimator.ViewAnimator
import com.yanzhenjie.album.Album
import io.reactivex.Observable
import org.jetbrains.anko.doAsync
import java.util.concurrent.TimeUnit

class SearchVehicleDialog : BaseBottomDialog() {

    /**
     * Requires searchResult to be set. A haveVehicle of 0 shows the not-yet-added panel and any
     * other value shows the added panel. Both go through toggleContentPanel with select true, so
     * each shifts the card down by 95dp.
     */
    internal fun showVehicleState() {
        if (searchResult!!.haveVehicle == 0) {
            showNotYetAdded()
        } else {
            showVehicleInfo()
        }
    }

    /**
     * The new entry carries only sf and hphm. addToHistory moves it to the front of historyList
     * and saves it on a background thread.
     */
    private fun saveHistoryItem(province: String, plateNo: String) {
        val selectableVehicle = SelectableVehicle()
        selectableVehicle.sf = province
        selectableVehicle.hphm = plateNo
        addToHistory(selectableVehicle, historyList)
    }

    /**
     * Reloads both cacheHistoryEntity and historyList from HistoryStore, then shows either tvEmpty
     * or rvHistory depending on whether the list is empty.
     */
    private fun loadHistory() {
        cacheHistoryEntity = HistoryStore.loadHistory()
        historyList = cacheHistoryEntity.items
        if (historyList.isEmpty()) {
            visible(requireView().findViewById<TextView>(R.id.tvEmpty))
            gone(requireView().findViewById<RecyclerView>(R.id.rvHistory))
        } else {
            visible(requireView().findViewById<RecyclerView>(R.id.rvHistory))
            gone(requireView().findViewById<TextView>(R.id.tvEmpty))
            // Only the first nine stored entries are kept for display, which is three full rows of
            // the three-column grid. For example, 12 stored entries become indices 0 to 8, and the
            // other 3 are left out of historyList.
            if (historyList.size > 9) {
                val temp = ArrayList<SelectableVehicle>()
                historyList.forEachIndexed { index, selectableHistory ->
                    if (index < 9) {
                        val selectable = SelectableVehicle()
                        selectable.sf = selectableHistory.sf
                        selectable.hphm = selectableHistory.hphm
                        temp.add(selectable)
                    }
                }
                // From here historyList is a separate list of nine copies, not
                // cacheHistoryEntity.items. The next addToHistory therefore saves this shortened
                // list plus the new entry.
                historyList = temp
            }
            historyAdapter.setNewData(historyList)
        }
    }

    /**
     * Three columns, so the nine entries kept by loadHistory fill exactly three rows.
     */
    private fun setupHistoryList() {
        requireView().findViewById<RecyclerView>(R.id.rvHistory).layoutManager =
            GridLayoutManager(requireView().findViewById<RecyclerView>(R.id.rvHistory).context, 3)
        requireView().findViewById<RecyclerView>(R.id.rvHistory).adapter = historyAdapter
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        // Turns off the system soft keyboard for the plate field, so that only the custom
        // PlateNumberKeyboard, bound to the same field on the next line, types into it.
        KeyboardUtils.disableSoftInput(activity!!, requireView().findViewById(R.id.etPlateNumber))
        requireView().findViewById<PlateNumberKeyboard>(R.id.plateNumberKeyboard)
            .setEditText(requireView().findViewById(R.id.etPlateNumber))
        requireView().findViewById<PlateNumberKeyboard>(R.id.plateNumberKeyboard).show()
        // Posted so flContent has been laid out before the panel is measured across its width; run
        // directly, the width would be 0.
        requireView().findViewById<View>(R.id.layoutInput).post {
            // All flags false: the input panel is shown with the vehicle info and update bar
            // hidden and no margin shift.
            toggleContentPanel(
                    requireView().findViewById<View>(R.id.layoutInput), false, false, false
            )
        }

        // Prefill the province kept by the main service
        val iMainService = Router.getService(IMainService::class.java)
        // tvProvince is overwritten only when both the service and its current tab are non-null;
        // otherwise it keeps the text it already has.
        if (iMainService != null) {
            val province = iMainService.getCurrentTab()
            if (province != null) {
                requireView().findViewById<CustomTextView>(R.id.tvProvince).text = province
            }
        }
        setupHistoryList()
        // The stored history is read before any search adds to it, so a search does not replace it.
        loadHistory()
    }

    /**
     * Runs after the framework has restored the view hierarchy's saved state, so the plate field
     * always starts empty even if it had text when state was saved.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        requireView().findViewById<EditText>(R.id.etPlateNumber).setText("")
    }

    /**
     * Its item click listener is set in initView, and its rows come from loadHistory.
     */
    private val historyAdapter = SearchHistoryAdapter()
    /**
     * Starts empty until loadHistory fills it. addToHistory changes this list in place.
     */
    private var historyList = ArrayList<SelectableVehicle>()
    /**
     * Set only by loadHistory.
     */
    private lateinit var cacheHistoryEntity: VehicleHistory
    override fun getLayoutID(): Int = R.layout.search_dialog_search_vehicle

    protected override fun getDimAmount(): Float = 0.6f

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getWindowAnimations(): Int = R.style.SearchVehicleDialogAnimation
    /**
     * The camera opens only after the camera permission is granted. The captured image path goes
     * to recognizePlateFromFile. On denial, an error string is shown and nothing is captured.
     */
    private fun openCameraForPlate() {
        PermissionHelper.requestCameraOnly(
                {
                    Album.camera(requireContext()).image().onResult { path ->
                        recognizePlateFromFile(path)
                    }.start()
                },
                {
                    showErrorRes(R.string.common_permission_denied_prompt_camera)
                }
        )
    }

    /**
     * Hands the current province text and plate text to the upload route. The result comes back to
     * onActivityResult under UPLOAD_LICENSE_REQUEST_CODE.
     */
    private fun launchPlateScan() {
        VehicleRoutes.uploadLicenseRoute(
                requireView().findViewById<CustomTextView>(R.id.tvProvince).text.toString(),
                requireView().findViewById<EditText>(R.id.etPlateNumber).text.toString()
        ).navigate(this, UPLOAD_LICENSE_REQUEST_CODE)
    }

    /**
     * The entry is saved to history before the request runs, so a search that later fails or finds
     * nothing still appears in history.
     */
    private fun queryPlate(selectedProvince: String, selectedPlate: String) {
        // select false puts the loading panel in place without the 95dp shift and hides the
        // vehicle info area.
        showLoading(false, R.string.search_loading_hint)
        saveHistoryItem(selectedProvince, selectedPlate)
        val req = SearchRequestFactory.createVehicleRequest(selectedProvince, selectedPlate)
        // Binds the request to this dialog's lifecycle before execute is called.
        req.bindLifecycle(this)
        // The callback receives the searched province and plate, and VehicleState as the response
        // type.
        req.execute(
                VehicleQueryCallback(
                        this, selectedProvince, selectedPlate, VehicleState::class.java
                )
        )
    }

    override fun initView() {
        super.initView()

        val iVehicleService = Router.getService(IVehicleService::class.java)
        // The observer is built with this dialog and registered with this dialog as the owner.
        // Nothing is observed when the service or its events are null.
        if (iVehicleService != null) {
            iVehicleService.getVehicleEvents()?.observe(this,
                    VehicleInfoObserver(this)
            )
        }

        // Opens the province keyboard with the province currently shown already selected. The
        // listener below writes the chosen province back to tvProvince.
        requireView().findViewById<FrameLayout>(R.id.llProvince).throttleClick {
            requireView().findViewById<ProvinceKeyboard>(R.id.provinceKeyboard)
                .selectProvince(requireView().findViewById<CustomTextView>(R.id.tvProvince).text.toString())
        }
        requireView().findViewById<ProvinceKeyboard>(R.id.provinceKeyboard).provinceSelectListener = {
            requireView().findViewById<CustomTextView>(R.id.tvProvince).text = it
        }
        // Tapping the plate field hides the province keyboard and shows the plate keyboard, so
        // only one of the two is open at a time.
        requireView().findViewById<EditText>(R.id.etPlateNumber).throttleClick {
            if (requireView().findViewById<ProvinceKeyboard>(R.id.provinceKeyboard).isShowing()) {
                requireView().findViewById<ProvinceKeyboard>(R.id.provinceKeyboard).hide()
            }
            if (!requireView().findViewById<PlateNumberKeyboard>(R.id.plateNumberKeyboard).isShowing()) {
                requireView().findViewById<PlateNumberKeyboard>(R.id.plateNumberKeyboard).show()
            }
        }
        requireView().findViewById<FrameLayout>(R.id.flScanPlateNumber).throttleClick {
            openCameraForPlate()
        }
        // The search button runs the typed plate through onPlateInputChanged. If the plate fails
        // validation, nothing happens and no message is shown.
        requireView().findViewById<CustomTextView>(R.id.btnSearch).throttleClick {
            onPlateInputChanged(requireView().findViewById<EditText>(R.id.etPlateNumber).text.toString())
        }
        requireView().findViewById<EditText>(R.id.etPlateNumber).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only the background changes; the button stays clickable either way. For example, 3
            // characters gives the gray drawable and 4 characters gives the theme drawable.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length > 3) {
                    requireView().findViewById<CustomTextView>(R.id.btnSearch).setBackground(
                            ResourceUtils.getDrawable(R.drawable.btn_vehicle_search_color_theme)
                    )
                } else {
                    requireView().findViewById<CustomTextView>(R.id.btnSearch).setBackground(
                            ResourceUtils.getDrawable(R.drawable.btn_vehicle_search_color_gray)
                    )
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.ivClear).throttleClick {
            requireView().findViewById<EditText>(R.id.etPlateNumber).setText("")
        }
        // plateInput true with isCloseDialog left false, so the dialog stays open after the
        // vehicle list navigation finishes.
        requireView().findViewById<View>(R.id.layoutUpdateVehicleInfo).throttleClick {
            showVehicleDialog(true)
        }
        requireView().findViewById<FrameLayout>(R.id.flDialogClose).throttleClick {
            dismissSafely()
        }
        requireView().findViewById<CustomTextView>(R.id.tvNotFoundUploadVehicle)
            .throttleClick {
                launchPlateScan()
            }
        // plateInput false, so showVehicleDialog dismisses this dialog once the navigation
        // finishes.
        requireView().findViewById<CustomTextView>(R.id.btnHasAddedToVehicleIndex)
            .throttleClick {
                showVehicleDialog(false)
            }
        requireView().findViewById<CustomTextView>(R.id.tvNotYetAddedSeeVehicleInfo)
            .throttleClick {
                showVehicleDialog(false)
            }
        requireView().findViewById<CustomTextView>(R.id.tvAddVehicle).throttleClick {
            // Reads province and plate from searchResult, so this button works only after a search
            // has set it.
            requestVehicle(searchResult!!.vehicle.sf, searchResult!!.vehicle.hphm)
        }

        // All three arrows call switchPanel, which tells them apart by comparing the clicked view
        // with each looked-up view.
        requireView().findViewById<CustomTextView>(R.id.tvHistory).throttleClick {
            switchPanel(requireView().findViewById<CustomTextView>(R.id.tvHistory))
        }
        requireView().findViewById<ImageView>(R.id.ivHistoryBack).throttleClick {
            switchPanel(requireView().findViewById<ImageView>(R.id.ivHistoryBack))
        }
        requireView().findViewById<ImageView>(R.id.ivVehicleBack).throttleClick {
            switchPanel(requireView().findViewById<ImageView>(R.id.ivVehicleBack))
        }
        historyAdapter.setOnItemClickListener { _, _, position ->
            historyAdapter.data[position].let {
                // Searching from history goes through onPlateSearched, which sets searchedByPlate
                // to true.
                onPlateSearched(it.sf, it.hphm)
            }
        }
    }

    /**
     * select and updateVehicleInfo are both true: vehicle info is bound if it was hidden, the
     * update bar is shown, and the card grows by an extra 75dp.
     */
    private fun showNotYetAdded() {
        toggleContentPanel(
                requireView().findViewById<View>(R.id.layoutNotYetAdded), true, true
        )
        requireView().findViewById<ConstraintLayout>(R.id.clVehicleInfoBg)
            .setBackground(ResourceUtils.getDrawable(R.drawable.search_vehicle_info_cl_bg_not_add))
    }

    /**
     * The spinner is shown and the check icon hidden. loadingAnimator keeps the rotation so that
     * finishLoading can cancel it later.
     */
    private fun showLoading(select: Boolean, @StringRes message: Int) {
        toggleContentPanel(requireView().findViewById<View>(R.id.layoutLoading), select, false)
        visible(requireView().findViewById<ImageView>(R.id.ivLoadingData))
        gone(requireView().findViewById<ImageView>(R.id.ivLoadDataComplete))
        requireView().findViewById<CustomTextView>(R.id.tvLoading).setText(message)
        AnimUtils.fadeIn(requireView().findViewById<View>(R.id.layoutLoading))
        loadingAnimator = AnimUtils.rotate(requireView().findViewById<ImageView>(R.id.ivLoadingData))
    }

    /**
     * Swaps the spinner for the check icon, then runs done after a 500 ms delay through
     * LoadingShowConsumer. The subscription is attached to this dialog's lifecycle.
     */
    internal fun finishLoading(done: () -> Unit) {
        loadingAnimator?.let { it.cancel() }
        gone(requireView().findViewById<ImageView>(R.id.ivLoadingData))
        visible(requireView().findViewById<ImageView>(R.id.ivLoadDataComplete))
        AnimUtils.fadeIn(requireView().findViewById<ImageView>(R.id.ivLoadDataComplete))

        Observable.just("")
                .delay(500L, TimeUnit.MILLISECONDS)
                .applySchedulers()
                .subscribe(LoadingShowConsumer(this, done))
                .attachToLifecycle(this)
    }

    /**
     * Any earlier entry with the same sf and hphm is removed; if there are several, the last match
     * is removed. The new item then goes to index 0. For example, [A, B, C] searched for B becomes
     * [B, A, C]. No size limit is applied here.
     */
    private fun addToHistory(item: SelectableVehicle, history: ArrayList<SelectableVehicle>) {
        var index = -1
        history.forEachIndexed { i: Int, selectableHistroy: SelectableVehicle ->
            if (item.sf == selectableHistroy.sf && item.hphm == selectableHistroy.hphm) {
                index = i
            }
        }
        if (index != -1) {
            history.removeAt(index)
        }
        history.add(0, item)
        val cacheBean = VehicleHistory()
        cacheBean.items = history
        // The adapter is refreshed at once, while the disk write below runs off the main thread
        // and wraps this same list object.
        historyAdapter.notifyDataSetChanged()
        doAsync {
            HistoryStore.saveHistory(cacheBean)
        }
    }

    /**
     * Nothing is sent when the vehicle service or its request is null. The callback expects a
     * VehicleEntity in response.
     */
    private fun requestVehicle(sf: String, hphm: String) {
        showMessage("")
        val iVehicleService = Router.getService(IVehicleService::class.java)
        iVehicleService?.let {
            val req = iVehicleService.getVehicleData(sf, hphm)
            req?.bindLifecycle(this)
            req?.let {
                it.execute(AddVehicleCallback(this, sf, hphm, VehicleEntity::class.java))
            }
        }
    }

    /**
     * With searchResult set, province and plateNumber come from its vehicle. Without it, each
     * field is filled from the inputs only while still empty, so values from an earlier call are
     * kept.
     */
    internal fun bindVehicleInfo() {
        val result = searchResult
        if (result != null) {
            province = result.vehicle.sf
            plateNumber = result.vehicle.hphm
        } else {
            if (province.isEmpty()) {
                province = requireView().findViewById<CustomTextView>(R.id.tvProvince).text.toString()
            }
            if (plateNumber.isEmpty()) {
                plateNumber = requireView().findViewById<EditText>(R.id.etPlateNumber).text.toString()
            }
        }
        requireView().findViewById<CustomTextView>(R.id.tvPlateNumber).text =
            VehicleInfoFormatter.formatPlateNumber(province, plateNumber)
        // Without a result, only the plate text and the default brand icon are set. The model,
        // owner and group rows keep whatever they showed before.
        if (result == null) {
            requireView().findViewById<ImageView>(R.id.ivBrandIcon).load(R.drawable.common_vehicle_brand_default)
            return
        }
        val vehicle = result.vehicle
        requireView().findViewById<ImageView>(R.id.ivBrandIcon)
            .load(vehicle.brandImg, R.drawable.common_vehicle_brand_default, R.drawable.common_vehicle_brand_default)
        requireView().findViewById<CustomTextView>(R.id.tvModelName).text =
            VehicleInfoFormatter.formatModelName(vehicle.modelName)
        if (vehicle.modelName.isNullOrEmpty()) {
            gone(requireView().findViewById<CustomTextView>(R.id.tvModelName))
        } else {
            visible(requireView().findViewById<CustomTextView>(R.id.tvModelName))
        }
        requireView().findViewById<CustomTextView>(R.id.tvVehicleOwnerInfo).text = vehicle.name
        if (vehicle.name.isNullOrEmpty()) {
            gone(requireView().findViewById<LinearLayout>(R.id.llOwner))
        } else {
            visible(requireView().findViewById<LinearLayout>(R.id.llOwner))
        }
        requireView().findViewById<CustomTextView>(R.id.tvVehicleGroup).text = vehicle.groupName
        if (vehicle.groupName.isNullOrEmpty()) {
            // invisible rather than gone, so the row keeps its space while the empty tag loses its
            // background.
            invisible(requireView().findViewById<CustomTextView>(R.id.tvVehicleGroup))
            requireView().findViewById<CustomTextView>(R.id.tvVehicleGroup).background = null
        } else {
            visible(requireView().findViewById<CustomTextView>(R.id.tvVehicleGroup))
            requireView().findViewById<CustomTextView>(R.id.tvVehicleGroup)
                .setBackground(ResourceUtils.getDrawable(R.drawable.bg_common_rect_black_radius_12))
        }
    }

    /**
     * Written by bindVehicleInfo, which uses them to fill tvPlateNumber.
     */
    private var province = ""
    private var plateNumber = ""
    private var loadingAnimator: ViewAnimator? = null

    private var expandedView: View? = null
    /**
     * true after a history search, false after a keyboard search, and read by the vehicle back
     * arrow in switchPanel.
     */
    private var searchedByPlate = false
    /**
     * Set outside the methods shown here. showVehicleState, showVehicleInfo, showVehicleDialog and
     * the add button use !! on it, so they need it to be set first.
     */
    internal var searchResult: VehicleState? = null

    /**
     * Shows `view` as the current panel and resizes the card around it. The panel is measured at
     * its own height across flContent's width, so flContent must already be laid out; at width 0
     * the height comes out wrong, which is why restoreState posts its first call. The
     * top-margin shift is relative, so every call with `select` true must later be matched by one
     * call with `backToVehicleInfo` true, or the 95dp offsets stack up.
     */
    fun toggleContentPanel(
            view: View,
            select: Boolean,
            updateVehicleInfo: Boolean,
            backToVehicleInfo: Boolean = false
    ) {
        visible(view)
        expandedView = view
        // Measured here: a panel that starts gone has no height yet, and one laid out inside
        // flContent is cut to the height of the panel shown before it.
        view.measure(View.MeasureSpec.makeMeasureSpec(requireView().findViewById<FrameLayout>(R.id.flContent).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // The card height starts at the panel's own measured height; the update bar adds to it
        // below.
        var height = view.measuredHeight
        if (select) {
            // Vehicle info is bound only when the area was hidden, so moving between result panels
            // does not bind it again.
            if (requireView().findViewById<View>(R.id.layoutVehicleInfo).visibility == View.GONE) {
                visible(requireView().findViewById<View>(R.id.layoutVehicleInfo))
                bindVehicleInfo()
            }
        } else {
            if (requireView().findViewById<View>(R.id.layoutVehicleInfo).visibility == View.VISIBLE) {
                gone(requireView().findViewById<View>(R.id.layoutVehicleInfo))
            }
        }
        if (updateVehicleInfo) {
            if (requireView().findViewById<View>(R.id.layoutUpdateVehicleInfo).visibility == View.GONE) {
                visible(requireView().findViewById<View>(R.id.layoutUpdateVehicleInfo))
            }
            // The update bar adds 75dp to llContent only. flContent later takes the panel's own
            // height. For example, a 200dp panel with the bar gives llContent 275dp and flContent
            // 200dp.
            height += 75.dpToPx()
        } else {
            if (requireView().findViewById<View>(R.id.layoutUpdateVehicleInfo).visibility == View.VISIBLE) {
                gone(requireView().findViewById<View>(R.id.layoutUpdateVehicleInfo))
            }
        }

        // The casts depend on the layout: llContent must sit in a FrameLayout and flContent in a
        // LinearLayout, or these lines throw.
        val contentLayoutParams = requireView().findViewById<LinearLayout>(R.id.llContent).layoutParams as FrameLayout.LayoutParams
        contentLayoutParams.height = height
        if (select) {
            contentLayoutParams.setMargins(
                    contentLayoutParams.leftMargin,
                    contentLayoutParams.topMargin + 95.dpToPx(),
                    contentLayoutParams.rightMargin,
                    contentLayoutParams.bottomMargin
            )
        }
        if (backToVehicleInfo) {
            contentLayoutParams.setMargins(
                    contentLayoutParams.leftMargin,
                    contentLayoutParams.topMargin - 95.dpToPx(),
                    contentLayoutParams.rightMargin,
                    contentLayoutParams.bottomMargin
            )
        }
        requireView().findViewById<LinearLayout>(R.id.llContent).layoutParams = contentLayoutParams

        val flContentLayoutParams = requireView().findViewById<FrameLayout>(R.id.flContent).layoutParams as LinearLayout.LayoutParams
        flContentLayoutParams.height = view.measuredHeight
        requireView().findViewById<FrameLayout>(R.id.flContent).layoutParams = flContentLayoutParams

        val flCloseLayoutParams = requireView().findViewById<FrameLayout>(R.id.flDialogClose).layoutParams as FrameLayout.LayoutParams
        // With select true the close button sits 78dp below the card; otherwise it sits 17dp above
        // the card's bottom edge. For example, a height of 275dp gives a top margin of 353dp, and
        // 200dp unselected gives 183dp.
        if (select) {
            flCloseLayoutParams.setMargins(
                    flCloseLayoutParams.leftMargin, height + 78.dpToPx(),
                    flCloseLayoutParams.rightMargin, flCloseLayoutParams.bottomMargin
            )
        } else {
            flCloseLayoutParams.setMargins(
                    flCloseLayoutParams.leftMargin, height - 17.dpToPx(),
                    flCloseLayoutParams.rightMargin, flCloseLayoutParams.bottomMargin
            )
        }
        requireView().findViewById<FrameLayout>(R.id.flDialogClose).layoutParams = flCloseLayoutParams
    }

    /**
     * Compress, then upload, then pass the uploaded URL to queryByPlateRecognition. An upload
     * failure hides the loading and shows its message. A compression failure is only logged before
     * the loading is hidden. showLoadingRes is not the showLoading defined in this class.
     */
    private fun recognizePlateFromFile(filePath: String) {
        showLoadingRes(R.string.search_discern_plate_number_loading)
        BitmapUtils.compressImage(filePath, { file ->
            OssUploader.uploadFile("hphm", file, this, { url ->
                queryByPlateRecognition(url)
            }, {
                dismissLoading()
                showMessage(it)
            })
        }, {
            LogUtil.printThrowable(it)
            dismissLoading()
        })
    }

    /**
     * Combines the plate with whatever province tvProvince shows now, and marks the search as not
     * coming from history.
     */
    private fun onPlateRecognized(plate: String) {
        queryPlate(requireView().findViewById<CustomTextView>(R.id.tvProvince).text.toString(), plate)
        searchedByPlate = false
    }

    private fun showVehicleInfo() {
        val vehicleinfo = searchResult!!.vehicle
        requireView().findViewById<CustomTextView>(R.id.tvAddVehiclePerson).text = vehicleinfo.userNameOfAddVehicle
        // The row for the person who added the vehicle is shown only when that name is non-empty.
        if (vehicleinfo.userNameOfAddVehicle.isNotEmpty()) {
            visible(requireView().findViewById<LinearLayout>(R.id.llAddOwner))
        } else {
            gone(requireView().findViewById<LinearLayout>(R.id.llAddOwner))
        }
        // checkLookVehicleInfo 0 hides the view button and the update bar and shows the
        // tvOtherAdded text instead. Any other value allows viewing and updating. The rows
        // are set before toggleContentPanel measures the panel.
        if (searchResult!!.vehicle.checkLookVehicleInfo == 0) {
            gone(requireView().findViewById<CustomTextView>(R.id.btnHasAddedToVehicleIndex))
            visible(requireView().findViewById<CustomTextView>(R.id.tvOtherAdded))
            toggleContentPanel(
                    requireView().findViewById<View>(R.id.layoutHasAdded), true, false
            )
        } else {
            visible(requireView().findViewById<CustomTextView>(R.id.btnHasAddedToVehicleIndex))
            gone(requireView().findViewById<CustomTextView>(R.id.tvOtherAdded))
            toggleContentPanel(
                    requireView().findViewById<View>(R.id.layoutHasAdded), true, true
            )
        }
        // timeInt is formatted with a year-month-day pattern.
        requireView().findViewById<CustomTextView>(R.id.tvAddVehicleTime).text =
                DateUtils.formatTime(vehicleinfo.timeInt, "yyyy-MM-dd")
        requireView().findViewById<ConstraintLayout>(R.id.clVehicleInfoBg).background =
                ResourceUtils.getDrawable(R.drawable.search_vehicle_info_cl_bg_added)
    }

    /**
     * Only a plate that passes InputValidator goes on. Both keyboards are hidden and the input
     * panel is made invisible, keeping its space, before the search starts.
     */
    private fun onPlateInputChanged(plate: String) {
        if (InputValidator.isValidPlateNumber(plate)) {
            requireView().findViewById<PlateNumberKeyboard>(R.id.plateNumberKeyboard).hide()
            requireView().findViewById<ProvinceKeyboard>(R.id.provinceKeyboard).hide()
            invisible(requireView().findViewById<View>(R.id.layoutInput))
            onPlateRecognized(plate)
        }
    }

    /**
     * Shown with select true and no update bar, so the card shifts down 95dp like the other result
     * panels.
     */
    internal fun showNotFound(province: String, plate: String) {
        toggleContentPanel(requireView().findViewById<View>(R.id.layoutNotFound), true, false)
        requireView().findViewById<CustomTextView>(R.id.tvNotFound)
            .setText(
                    String.format(
                            ResourceUtils.getString(R.string.search_not_find_by_plate_number),
                            VehicleInfoFormatter.formatPlateNumber(province, plate)
                    )
            )
        requireView().findViewById<ConstraintLayout>(R.id.clVehicleInfoBg)
            .setBackground(ResourceUtils.getDrawable(R.drawable.search_vehicle_info_cl_bg_not_add))
        // Set after toggleContentPanel, because that call may run bindVehicleInfo, which writes
        // tvPlateNumber from other values. This line makes the searched plate win.
        requireView().findViewById<CustomTextView>(R.id.tvPlateNumber).text =
            VehicleInfoFormatter.formatPlateNumber(province, plate)
        invisible(
                requireView().findViewById<CustomTextView>(R.id.tvVehicleGroup),
                requireView().findViewById<CustomTextView>(R.id.tvModelName)
        )
    }

    /**
     * Requires searchResult. If the vehicle service is null, nothing happens. With plateInput true
     * the dialog closes only when isCloseDialog is true; with plateInput false it always closes
     * once navigation finishes.
     */
    internal fun showVehicleDialog(plateInput: Boolean, isCloseDialog: Boolean = false) {
        val result = searchResult!!
        val vehicle = result.vehicle
        val iVehicleService = Router.getService(IVehicleService::class.java)
        val navigate = iVehicleService?.toVehicleList(
                vehicle.sf, vehicle.hphm, vehicle.brandImg, plateInput
        )
        if (plateInput)
            navigate?.whenDone(this) {
                if (isCloseDialog) dismissSafely()
            }
        else navigate?.whenDone(this) {
            dismissSafely()
        }
    }

    /**
     * Hides history before the loading panel takes over the card. The flag is set after queryPlate
     * so that the vehicle back arrow later returns to history.
     */
    private fun onPlateSearched(province: String, plate: String) {
        gone(requireView().findViewById<View>(R.id.layoutHistory))
        queryPlate(province, plate)
        searchedByPlate = true
    }

    private fun switchPanel(view: View) {
        if (view == requireView().findViewById<CustomTextView>(R.id.tvHistory)) {
            // The history tab reloads from storage on every open and hides both keyboards and the
            // input, vehicle info and update areas before the history panel is measured.
            loadHistory()
            requireView().findViewById<PlateNumberKeyboard>(R.id.plateNumberKeyboard).hide()
            requireView().findViewById<ProvinceKeyboard>(R.id.provinceKeyboard).hide()
            gone(
                    requireView().findViewById<View>(R.id.layoutInput),
                    requireView().findViewById<View>(R.id.layoutVehicleInfo),
                    requireView().findViewById<View>(R.id.layoutUpdateVehicleInfo)
            )
            toggleContentPanel(
                    requireView().findViewById<View>(R.id.layoutHistory), false, false, false
            )
        } else if (view == requireView().findViewById<ImageView>(R.id.ivHistoryBack)) {
            // Returning from history to input makes no margin change, because the history panel
            // never applied the 95dp shift.
            gone(requireView().findViewById<View>(R.id.layoutHistory))
            toggleContentPanel(
                    requireView().findViewById<View>(R.id.layoutInput), false, false, false
            )
        } else if (view == requireView().findViewById<ImageView>(R.id.ivVehicleBack)) {
            // backToVehicleInfo true undoes the 95dp shift that the result panel's select call
            // applied. Every result panel is hidden first, and the destination depends on where
            // the search came from.
            if (searchedByPlate) {
                gone(
                        requireView().findViewById<View>(R.id.layoutVehicleInfo),
                        requireView().findViewById<View>(R.id.layoutNotFound),
                        requireView().findViewById<View>(R.id.layoutHasAdded),
                        requireView().findViewById<View>(R.id.layoutNotYetAdded),
                        requireView().findViewById<View>(R.id.layoutUpdateVehicleInfo)
                )
                toggleContentPanel(
                        requireView().findViewById<View>(R.id.layoutHistory), false, false, true
                )
            } else {
                gone(
                        requireView().findViewById<View>(R.id.layoutVehicleInfo),
                        requireView().findViewById<View>(R.id.layoutNotFound),
                        requireView().findViewById<View>(R.id.layoutHasAdded),
                        requireView().findViewById<View>(R.id.layoutNotYetAdded),
                        requireView().findViewById<View>(R.id.layoutUpdateVehicleInfo),
                        requireView().findViewById<View>(R.id.layoutHistory)
                )
                toggleContentPanel(
                        requireView().findViewById<View>(R.id.layoutInput), false, false, true
                )
            }
        }
    }

    companion object {

        /**
         * Passed to the upload route in launchPlateScan and checked in onActivityResult.
         */
        private const val UPLOAD_LICENSE_REQUEST_CODE = 1001
    }

    /**
     * Sends the uploaded image URL for recognition. PlateRecognizeCallback expects a Vehicle and
     * receives this dialog.
     */
    private fun queryByPlateRecognition(url: String) {
        val req = SearchRequestFactory.createLicensePlateRequest(url)
        req.bindLifecycle(this)
        req.execute(PlateRecognizeCallback(this, Vehicle::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only the upload route's result is handled, and the dialog closes only on RESULT_OK.
            // Any other result leaves the dialog as it is.
            UPLOAD_LICENSE_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    dismissSafely()
                }
            }
        }
    }
}
