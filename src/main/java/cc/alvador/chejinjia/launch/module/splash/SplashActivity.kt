/*
 * Decides where the app goes at launch. Unless this is a relaunch, it loads a splash ad through
 * AdLoader. When that load fails, it checks the stored token, refreshes it over the network if one
 * exists, and routes to the guide, advert, main or login page. It finishes itself once the route's
 * callback runs. The flag set in initData must be set before initListeners runs, since that flag
 * is what skips the ad load on a relaunch.
 */
package cc.alvador.chejinjia.launch.module.splash

import android.content.Intent
import android.os.Bundle
import b.a.ab
import b.a.l.a_2
import cc.alvador.chejinjia.common.advert.AdLoadListener
import cc.alvador.chejinjia.common.advert.AdLoader
import cc.alvador.chejinjia.common.api.Api
import cc.alvador.chejinjia.common.entity.ApiError
import cc.alvador.chejinjia.common.entity.TokenInfo
import cc.alvador.chejinjia.common.http.callback.json.JsonCallback
import cc.alvador.chejinjia.common.store.DeviceInfo
import cc.alvador.chejinjia.common.store.UserSession
import cc.alvador.chejinjia.common.store.UserState
import cc.alvador.chejinjia.common.view.activity.MyBaseActivity
import cc.alvador.chejinjia.launch.data.LaunchPreferences
import cc.alvador.lib.route.RouteRequest
import cc.alvador.lib.stack.ActivityStack
import cc.alvador.lib.util.ActivityWindowHelper
import cc.alvador.lib.util.AppInfo

/**
 *
 * 启动页
 *
 */
class SplashActivity : MyBaseActivity() {

    /* 标记是否已经打开主页 */
    private var navigatedToMain = false

    private var adLoader: AdLoader? = null

    override fun getLayoutID() = 0

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        val stack = ActivityStack.getInstance()
        // If the stack already has a top activity, or holds more than one, the splash finishes,
        // reports a relaunch to AppInfo and sets the flag so no ad load or routing starts.
        when {
            stack.peek() != null -> {
                finish()
                AppInfo.onRelaunch()
                navigatedToMain = true
            }
            stack.getActivities().size > 1 -> {
                finish()
                AppInfo.onRelaunch()
                navigatedToMain = true
            }
        }
        setPageTrackingEnabled(false)
    }

    override fun initWithBundle(savedInstanceState: Bundle?) {
        super.initWithBundle(savedInstanceState)
        ActivityWindowHelper.setup(this)
    }

    override fun initListeners() {
        super.initListeners()
        if (!navigatedToMain) {
            loadSplashAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdLoader.release()
    }

    /**
     * Load advert
     *
     */
    private fun loadSplashAd() {
        adLoader = AdLoader(this, false, object : AdLoadListener {
            override fun onSuccess() {
            }

            // Only a failed ad load continues into the token check from this screen.
            override fun onError(err: ApiError) {
                checkToken()
            }
        })
        adLoader?.load()
    }

    /**
     * 检查Token
     */
    private fun checkToken() {
        // With no stored token (empty string) there is nothing to refresh, so routing starts at
        // once.
        if (UserSession.getInstance().getToken() == "") {
            routeAfterCheck()
        } else {
            fetchToken()
        }
    }


    /**
     * 检查完成后路由下一个页面
     */
    private fun routeAfterCheck() {
        // 引导页检查
        val appVersion = LaunchPreferences.getGuideVersion()
        // A guide version equal to the current version name skips the guide. A different stored
        // version after an update, or none at all on first install, opens the guide.
        if (appVersion != null) {
            if (AppInfo.getVersionName() == appVersion) {
                routeToNextPage()
            } else {
                openGuidePage()
            }
        } else { // 首次安装（进入当前版本引导页）
            openGuidePage()
        }
    }


    /**
     * 路由到下一个页面
     */
    private fun routeToNextPage() {
        when {
            // A stored advert takes priority over the token; only without one does a non-empty
            // token lead to the main page, otherwise to login.
            LaunchPreferences.getAdvert() != null -> openAdvertPage()
            UserSession.getInstance().getToken() != "" -> openMainPage()
            else -> openLoginPage()
        }
    }

    private fun fetchToken() {
        // Read and connect timeouts are each 5000 ms.
        Api.requestToken().readTimeout(5000).connectTimeout(5000).execute(object : JsonCallback<TokenInfo>(TokenInfo::class.java, false) {
            override fun success(response: TokenInfo) {
                saveToken(response)
            }

            override fun error(err: ApiError) {
                super.error(err)
                // A negative error code routes on with the session untouched. Any other code
                // subscribes SplashSubscriber, whose accept clears HttpCache, and clears the user
                // session and device info before routing.
                if (err.code < 0) {
                    routeAfterCheck()
                } else {
                    ab.just("")
                            .subscribeOn(a_2.b())
                            .subscribe(SplashSubscriber)

                    UserSession.getInstance().clear()
                    DeviceInfo.getInstance()
                            .clear()

                    routeAfterCheck()
                }
            }

            private fun saveToken(data: TokenInfo) {
                //保存Token
                UserSession.getInstance().setToken(data.token)
                // The new token is stored before UserState.refresh and routing, so routeToNextPage
                // reads it when choosing the main page.
                UserState.refresh()
                routeAfterCheck()
            }
        })
    }

    /**
     * 打开引导页面
     */
    private fun openGuidePage() {
        RouteRequest("/launch/guide").navigate(this@SplashActivity) {
            finish()
        }
    }

    /**
     * 打开广告页面
     */
    private fun openAdvertPage() {
        RouteRequest("/launch/advert").navigate(this@SplashActivity) {
            this@SplashActivity.finish()
        }
    }


    /**
     * 打开登陆界面
     */
    private fun openLoginPage() {
        RouteRequest("/launch/login").navigate(this@SplashActivity) {
            this@SplashActivity.finish()
        }
    }

    /**
     * 打开主界面
     */
    private fun openMainPage() {
        RouteRequest("/main/main").navigate(this@SplashActivity) {
            this@SplashActivity.finish()
        }
    }

    /**
     * Request codes are forwarded to the ad loader; the call is skipped if no ad load was ever
     * started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //广告处理
        adLoader?.onActivityResult(requestCode)
    }
}
