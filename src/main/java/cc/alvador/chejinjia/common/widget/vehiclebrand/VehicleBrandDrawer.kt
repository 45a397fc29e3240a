/*
 * A brand picker drawer that opens from the end edge and is inflated into the host contentView.
 * bindEvents inflates the layout, looks up the views and sets up the brand list and a flexbox
 * header row for the current picks. initData attaches listeners, and loadData starts the brand
 * request. headerList holds the picked brands and is shared by the header row, showDrawer and the
 * confirm button, which passes a copy of it to the select listener. The views are lateinit and are
 * only assigned in bindViews, called from bindEvents, so bindEvents has to run before any other
 * method touches them.
 */
package cc.alvador.chejinjia.common.widget.vehiclebrand

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.alvador.chejinjia.common.R
import cc.alvador.chejinjia.common.config.ApiConfig
import cc.alvador.chejinjia.common.entity.BrandEntity
import cc.alvador.chejinjia.common.view.base.BaseViewDelegate
import cc.alvador.chejinjia.common.widget.LetterNavigationBar
import cc.alvador.chejinjia.common.widget.TitleLayout
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutLoadingView
import cc.alvador.chejinjia.common.widget.layoutstatus.LayoutStatusView
import cc.alvador.lib.businessweak.base.BaseView
import cc.alvador.lib.list.ObservableArrayList
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.net.retrofit.request.GetRequest
import cc.alvador.lib.view2.applySchedulers
import cc.alvador.lib.view2.disposeSafely
import cc.alvador.lib.view2.throttleClick

import com.google.android.flexbox.FlexboxLayoutManager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class VehicleBrandDrawer(
    private val baseView: BaseView,
    private val contentView: ViewGroup
) : BaseViewDelegate(baseView) {


    /**
     * Holds one flat list that initBrandList builds: a section entry for each initial, followed by
     * the brands under it.
     */
    internal val brandAdapter = VehicleBrandAdapter()

    internal lateinit var drawerLayout: DrawerLayout
    internal lateinit var layoutStatusView: LayoutStatusView
    private lateinit var titleLayout: TitleLayout
    internal lateinit var brandList: RecyclerView
    internal lateinit var letterNavigationBar: LetterNavigationBar
    private lateinit var positiveButton: TextView
    private lateinit var negativeButton: TextView
    internal lateinit var initialSelectedText: TextView

    /**
     * Stays null until setOnSelectListener is called; the confirm button then only closes the
     * drawer.
     */
    private var onSelectListener: ((ArrayList<BrandEntity>) -> Unit)? = null

    private lateinit var headerView: View
    private val headerAdapter = VehicleBrandHeaderAdapter()
    /**
     * The brands currently picked; showDrawer adds to it and the header row shows it.
     */
    internal val headerList = ObservableArrayList<BrandEntity>()

    /**
     * The pending timer that hides the initial letter overlay; each showInitialLetter call
     * replaces it.
     */
    private var disposable: Disposable? = null

    /**
     * Initials in the order they first appear in the brand list; these become the letters of the
     * navigation bar.
     */
    internal val initials = ArrayList<String>()
    /**
     * Maps each initial to the index of its section entry in the adapter data.
     */
    internal val initialIndexMap = ArrayMap<String, Int>()

    override fun bindEvents() {
        super.bindEvents()
        LayoutInflater.from(contentView.context).inflate(
            R.layout.common_include_vehicle_brand,
            contentView,
            true
        )
        bindViews()
        titleLayout.hideBackImage()
        // The drawer stays locked closed until showDrawer unlocks it, so it cannot be swiped open
        // before the caller asks for it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        brandList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = brandAdapter
        }

        // Inflated against the adapter's header layout so its layout params resolve, but not
        // attached; addHeaderView attaches it.
        headerView = LayoutInflater.from(drawerLayout.context).inflate(
            R.layout.common_recycle_header_vehicle_brand, brandAdapter.headerLayout, false
        )
        brandAdapter.addHeaderView(headerView)

        headerView.findViewById<RecyclerView>(R.id.rvBrandHeader).run {
            layoutManager = FlexboxLayoutManager(drawerLayout.context)
            adapter = headerAdapter
        }

        headerAdapter.setNewData(headerList)

        layoutStatusView.hideErrorBack()
    }

    override fun loadData() {
        super.loadData()
        loadBrands()
    }


    override fun initData() {
        super.initData()
        titleLayout.throttleClick {

        }

        drawerLayout.addDrawerListener(DrawerCloseListener(this))

        brandList.addOnScrollListener(HeaderScrollListener(this))

        layoutStatusView.setEmptyFunAction {
            loadBrands()
        }

        headerAdapter.setOnItemChildClickListener(HeaderDeleteClickListener(this))

        letterNavigationBar.setOnLetterTouchListener(
            LetterNavigationHandler(
                this
            )
        )

        brandAdapter.setOnItemClickListener(BrandClickListener(this))

        positiveButton.throttleClick {
            // With nothing picked, an error is shown and the drawer stays open.
            if (headerList.isEmpty()) {
                showErrorRes(R.string.common_vehicle_brand_select_empty)
                return@throttleClick
            }

            closeDrawer()
            // Passes a copy so later edits to headerList do not change the list the listener
            // received.
            onSelectListener?.invoke(ArrayList(headerList))
        }

        negativeButton.throttleClick {
            closeDrawer()
        }
    }


    private fun bindViews() {
        drawerLayout = contentView.findViewById(R.id.brandDrawerLayout)
        // Hidden until the first showDrawer call makes it visible.
        drawerLayout.visibility = View.INVISIBLE
        layoutStatusView = drawerLayout.findViewById(R.id.brandLayoutStatusView)
        titleLayout = drawerLayout.findViewById(R.id.titleLayout)
        brandList = drawerLayout.findViewById(R.id.rvBrandList)
        letterNavigationBar = drawerLayout.findViewById(R.id.letterNavigationBar)
        positiveButton = drawerLayout.findViewById(R.id.tvPositive)
        negativeButton = drawerLayout.findViewById(R.id.tvNegative)
        initialSelectedText = drawerLayout.findViewById(R.id.tvVehicleBrandInitialSelected)
    }

    private fun loadBrands() {
        LayoutLoadingView.LoadingDefaults.showLoading(layoutStatusView)

        val request = ApiConfig.instance.getVehicleBrandsRequest()
        // Binds the request to the host lifecycle owner before it is executed.
        request.bindLifecycle(baseView.getLifecycleOwner2())
        (request as GetRequest).execute(BrandListCallback(this, BrandEntity::class.java))
    }

    fun closeDrawer() {
        drawerLayout.closeDrawer(Gravity.END)
    }

    fun showDrawer(brands: ArrayList<BrandEntity>) {
        // Matches by brandId against brands already loaded into the adapter, so a pick whose brand
        // is not in the loaded data is dropped. The matched entity from the adapter is flagged and
        // added to headerList, not the passed object.
        if (!brands.isNullOrEmpty()) {
            brands.forEach { select ->
                brandAdapter.data.find {
                    select.brandId == it.brandId
                }?.also {
                    it.isSelect = true
                    headerList.add(it)
                }
            }
            brandAdapter.notifyDataSetChanged()
        }

        drawerLayout.visibility = View.VISIBLE
        // Unlocked while open so the user can swipe it closed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        drawerLayout.openDrawer(Gravity.END)
    }

    fun setOnSelectListener(onSelect: (ArrayList<BrandEntity>) -> Unit) {
        onSelectListener = onSelect
    }


    /**
     * Expects brands grouped by initial: each change of initial inserts a section entry first.
     * Example: initials A, A, B give [A entry, a1, a2, B entry, b1], with initialIndexMap A=0 and
     * B=3.
     */
    internal fun initBrandList(brands: List<BrandEntity>) {
        val result = ArrayList<BrandEntity>()
        var s = ""
        for (i in 0..brands.lastIndex) {
            val brand = brands[i]
            if (s != brand.initial) {
                s = brand.initial
                BrandEntity().apply {
                    initial = brand.initial
                    initialName = brand.initial
                }.also {
                    initials.add(brand.initial)
                    initialIndexMap[brand.initial] = result.size
                    result.add(it)
                }
            }
            result.add(brand)
        }
        brandAdapter.setNewData(result)

        letterNavigationBar.setLetters(initials)
    }

    internal fun showInitialLetter(letter: String) {
        // Cancels the previous hide timer, so quick letter touches keep the overlay up until 300
        // ms after the last one.
        disposable?.run {
            disposeSafely()
        }

        initialSelectedText.text = letter

        setViewsVisible(initialSelectedText)
        disposable = Observable.just(letter).delay(300, TimeUnit.MILLISECONDS)
            .applySchedulers()
            .subscribe(Consumer<String> {
                setViewsInvisible(initialSelectedText)
            }, ErrorLogConsumer.instance)

        // Tied to the host lifecycle so the hide timer does not outlive the host.
        disposable?.attachToLifecycle(baseView.getLifecycleOwner2())
    }

    /**
     * An offset of 0 puts the item at the top edge of the list instead of just scrolling it into
     * view.
     */
    internal fun scrollToPosition(position: Int) {
        ((brandList.layoutManager) as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

}
