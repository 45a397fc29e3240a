/*
 * Hosts four bottom tabs (home, vehicle, service, user) in a FragmentSwitcher driven by the rgNav
 * radio group, plus a search dialog opened from a floating button. The lateinit fields are set in
 * initArgs, which registers with EventBus and builds or restores the fragments; they must be set
 * before initView, restoreState or the lifecycle callbacks use them. On resume the short province
 * name is requested until it loads and the update check starts, and on pause home data is
 * persisted off the main thread. Push events from EventBus are handed to PushManager2.
 */
package cc.alvador.chejinjia.main

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import cc.alvador.chejinjia.R
import cc.alvador.chejinjia.appupdate.UpdateManager
import cc.alvador.chejinjia.auth.AuthApi
import cc.alvador.chejinjia.common.event.push.PushResetServerBadgeCountEvent
import cc.alvador.chejinjia.common.event.push.PushShowBadgeEvent
import cc.alvador.chejinjia.common.manager.HomeDataManager
import cc.alvador.chejinjia.common.provider.IHomeService
import cc.alvador.chejinjia.common.provider.ISearchService
import cc.alvador.chejinjia.common.provider.IUserService
import cc.alvador.chejinjia.common.provider.IVehicleService
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.location.LocationInfo
import cc.alvador.chejinjia.h5.ServiceFragmentFactory
import cc.alvador.chejinjia.vehicle.VehicleFragment
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.route.Router
import cc.alvador.lib.util.AnimUtils
import cc.alvador.lib.util.LogUtil
import cc.alvador.lib.util.ResourceUtils
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view.BaseDialogFragment
import cc.alvador.lib.view.BaseFragment
import cc.alvador.lib.view.FragmentSwitcher
import cc.alvador.lib.view2.applySchedulers
import cc.alvador.lib.view2.invisible
import cc.alvador.lib.view2.throttleClick
import cc.alvador.lib.view2.visible
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync

class MainActivity : MyBaseActivity() {
    override fun getLayoutID() = R.layout.activity_main

    private lateinit var homeFragment: BaseFragment
    private lateinit var vehicleFragment: BaseFragment
    private lateinit var serviceFragment: BaseFragment
    private lateinit var userFragment: BaseFragment
    private lateinit var fragmentChangeManager: FragmentSwitcher
    private lateinit var searchVehicleDialog: BaseDialogFragment

    /**
     * Set true by ProvinceObserver once the province loads; until then every onPreResume requests
     * it again, so a failed load is retried on the next resume.
     */
    internal var dataLoaded = false
    private lateinit var appUpdateHelper: UpdateManager
    /**
     * Set whenever a non-vehicle tab is checked, so the next return to the vehicle tab resets its
     * search once.
     */
    private var shouldRefreshVehicle = false

    /**
     * Position order matches the setCurrentIndex numbers and the fragmentTags entries: 0 home, 1
     * vehicle, 2 service, 3 user.
     */
    private val fragments = ArrayList<BaseFragment>(4)
    private val fragmentTags = ArrayList<String>(4)

    /**
     * Checking rbHome fires the rgNav listener only when the checked tab changes; the explicit
     * setCurrentIndex(0) keeps home selected even if rbHome was already checked.
     */
    fun selectHomeTab() {
        rbHome.isChecked = true
        fragmentChangeManager.setCurrentIndex(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Back on a tab fragment sends the task to the background instead of finishing the activity;
     * if the fragment's isLazyLoad is true the key is consumed with no action at all.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val currentFragment = fragmentChangeManager.getCurrentFragment()

        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment is BaseFragment) {
            if (currentFragment.isLazyLoad) {
                return true
            }

            moveTaskToBack(false)
            return true
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Persisting runs on a background thread through Anko doAsync, and an exception there is
        // logged instead of crashing.
        doAsync({ LogUtil.printThrowable(it) }) {
            HomeDataManager.lazyInstance.persist()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushResetBadgeCountEvent(event: PushResetServerBadgeCountEvent) {
        PushManager2.resetCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushShowBadgeEvent(event: PushShowBadgeEvent) {
        PushManager2.loadData()
    }


    /**
     * Tells the shown tab it is hidden when the activity stops; onReResume later calls onVisible
     * and onVisibleAgain on the same tab.
     */
    override fun onStop() {
        super.onStop()

        (fragmentChangeManager.getCurrentFragment() as BaseFragment).onInvisible()
    }

    override fun isExcludedFromStack(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()

        // Maps each radio id to its switcher index, then hides the previous fragment only if the
        // shown fragment actually changed.
        rgNav.setOnCheckedChangeListener { _, checkedId ->
            val preTab = fragmentChangeManager.getCurrentFragment()

            when (checkedId) {
                R.id.rbHome -> fragmentChangeManager.setCurrentIndex(0)
                R.id.rbVehicle -> fragmentChangeManager.setCurrentIndex(1)
                R.id.rbMore -> fragmentChangeManager.setCurrentIndex(2)
                R.id.rbUser -> fragmentChangeManager.setCurrentIndex(3)
            }

            if (preTab != fragmentChangeManager.getCurrentFragment()) {
                (preTab as BaseFragment).onInvisible()
            }

            // Example: going vehicle to user sets shouldRefreshVehicle; going user back to vehicle
            // then calls resetSearch and clears the flag.
            if (checkedId == R.id.rbVehicle) {
                if (shouldRefreshVehicle) {
                    shouldRefreshVehicle = false
                    (vehicleFragment as VehicleFragment).resetSearch()
                }
            } else {
                shouldRefreshVehicle = true
            }
        }

        flSearchVehicle.throttleClick {
            searchVehicleDialog.showDialog(supportFragmentManager)

            // The button is hidden 50 ms after the dialog opens, on the schedulers set by
            // applySchedulers, with the subscription tied to this activity's lifecycle.
            Observable.just("")
                    .delay(50, TimeUnit.MILLISECONDS)
                    .applySchedulers()
                    .subscribe {
                        invisible(flSearchVehicle)
                    }
                    .attachToLifecycle(this)
        }

        // On dismiss the button reappears and its icon rotates from 90 to 0 degrees over 250 ms;
        // clearAnimation first drops any animation still on the button.
        searchVehicleDialog.setOnDismissListener {
            visible(flSearchVehicle)
            flSearchVehicle.clearAnimation()

            AnimUtils.createAnimator(ivSearchVehicle).apply {
                rotation(90f, 0f)
                duration(250L)
                andAnimate().start()
            }
        }
    }

    override fun onPreResume() {
        super.onPreResume()

        if (!dataLoaded) {
            loadProvince()
        }

        appUpdateHelper.start()
    }

    override fun onReResume() {
        super.onReResume()

        (fragmentChangeManager.getCurrentFragment() as BaseFragment).apply {
            onVisible()
            onVisibleAgain()
        }
    }

    /**
     * The request is bound to this activity's lifecycle, and its result goes to ProvinceObserver,
     * which reads it as a LocationInfo.
     */
    private fun loadProvince() {
        val request = AuthApi.shopShortNameRequest()
        request.bindLifecycle(this)

        request.execute(cc.alvador.chejinjia.main.ProvinceObserver(this, LocationInfo::class.java))
    }

    companion object {
        /**
         * Default short province name, replaced when ProvinceObserver receives one; as a companion
         * property it is shared by every instance.
         */
        var shortProvince = "川"
    }

    /**
     * On a fresh start push is started and the tabs are created through Router services and the
     * factory, where each !! throws if a service or fragment is null; after recreation the
     * fragment manager already holds them, so they are found by the same tags listed in
     * fragmentTags.
     */
    private fun initFragments(savedInstanceState: Bundle?) {

        if (null == savedInstanceState) {
            PushManager2.startPush()

            homeFragment = Router.getService(IHomeService::class.java)!!
                    .getHomeFragment(this)!!
            vehicleFragment = Router.getService(IVehicleService::class.java)!!
                    .getVehicleFragment(this)
            serviceFragment = ServiceFragmentFactory.createServiceFragment(this)
            userFragment = Router.getService(IUserService::class.java)!!
                    .getUserFragment(this)
        } else {
            homeFragment = supportFragmentManager.findFragmentByTag("home") as BaseFragment
            vehicleFragment = supportFragmentManager.findFragmentByTag("vehicle") as BaseFragment
            serviceFragment = supportFragmentManager.findFragmentByTag("service") as BaseFragment
            userFragment = supportFragmentManager.findFragmentByTag("user") as BaseFragment
        }
        // Both lists are cleared first so a repeated call does not grow them past four entries.
        fragments.clear()
        fragments.add(homeFragment)
        fragments.add(vehicleFragment)
        fragments.add(serviceFragment)
        fragments.add(userFragment)

        fragmentTags.clear()
        fragmentTags.add("home")
        fragmentTags.add("vehicle")
        fragmentTags.add("service")
        fragmentTags.add("user")
    }

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)

        EventBus.getDefault().register(this)

        searchVehicleDialog = Router.getService(ISearchService::class.java)!!
                .getSearchFragment(this)

        initFragments(bundle)

        fragmentChangeManager = FragmentSwitcher(supportFragmentManager, R.id.container,
                fragments as ArrayList<Fragment>, fragmentTags)

        appUpdateHelper = UpdateManager(this, supportFragmentManager, false, SilentAppUpdateListener())
    }

    /**
     * The home tab is selected every time state is restored, including after recreation.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        StatusBarUtils.setStatusBarColor(this, ResourceUtils.getColor(R.color.colorPrimaryDark))

        rbHome.isChecked = true
        fragmentChangeManager.setCurrentIndex(0)
    }
}
