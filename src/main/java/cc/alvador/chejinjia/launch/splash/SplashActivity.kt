/*
 * Splash screen with no layout that decides where the app goes at launch. initArgs first checks
 * the activity stack: if the app is already running, it clears or finishes and sets handled, so
 * initListener skips the rest. Otherwise the UpdateManager runs, and its progress callback calls
 * delayThenVerify. That waits until at least one second after startTime and then calls
 * verifyToActivity. An empty token or missing cached user goes straight to routeAfterGuide;
 * otherwise a new auth request runs, and both its success and error paths end in routeAfterGuide.
 * routeAfterGuide then picks the guide, advert, main or login page.
 */
package cc.alvador.chejinjia.launch.splash

import android.content.Intent
import android.os.Bundle

import cc.alvador.chejinjia.appupdate.DownloadListener
import cc.alvador.chejinjia.appupdate.UpdateManager
import cc.alvador.chejinjia.common.cache.UserCache
import cc.alvador.chejinjia.common.entity.TokenEntity
import cc.alvador.chejinjia.common.manager.AuthorityManager
import cc.alvador.chejinjia.common.manager.HomeDataManager
import cc.alvador.chejinjia.common.net.ObjectCallback
import cc.alvador.chejinjia.common.route.MainRoute
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.chejinjia.common.view.base.MyBaseActivity
import cc.alvador.chejinjia.launch.api.UserApi
import cc.alvador.chejinjia.launch.route.RouteRegistry
import cc.alvador.chejinjia.launch.storage.LaunchStorage
import cc.alvador.lib.activity.ActivityStack
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.StatusBarUtils
import cc.alvador.lib.view2.applySchedulers

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import org.jetbrains.anko.doAsync

import java.util.concurrent.TimeUnit

/**
 * 开屏页
 */
class SplashActivity : MyBaseActivity() {

    /**
     * Set once in initArgs; delayThenVerify measures the one-second minimum stay from this value.
     */
    private var startTime: Long = 0 //记录开始时间
    // 版本更新相关
    private var updateChecker: UpdateManager? = null
    /**
     * True when the splash opened while other activities existed; initListener then never starts
     * the update check, so no routing happens from this instance.
     */
    private var handled: Boolean = false //是否接管

    //不使用布局文件
    override fun getLayoutID(): Int {
        return 0
    }

    //初始化参数
    override fun initArgs(savedInstanceState: Bundle?) {
        super.initArgs(savedInstanceState)
        this.startTime = System.currentTimeMillis()
        // A live current activity means all activities are finished and the app is brought
        // forward; failing that, more than one stacked activity makes only this splash finish.
        if (ActivityStack.currentActivity != null) {
            ActivityStack.finishAll() //清空所有栈
            AppHelper.bringAppToFront()
            handled = true
        } else if (ActivityStack.activities.size > 1) {
            finish()
            AppHelper.bringAppToFront()
            handled = true
        }
        setStatsEnabled(false) //不进行统计
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(this)
    }

    override fun initListener() {
        super.initListener()
        if (!handled) {
            startUpdateCheck() //开始版本检测
        }
    }

    private fun startUpdateCheck() {
        val manager = supportFragmentManager //适配 fragment
        updateChecker = UpdateManager(this, manager, false, SplashUpdateCallback(this))
        updateChecker?.start()
    }

    // 开屏页至少停留 1 秒后再进行校验
    private fun delayThenVerify() {
        // Example: startTime 10000 and now 10300 give 700 ms still to wait, while now 11200 gives
        // -200, so verification runs at once.
        val delay = startTime + 1000 - System.currentTimeMillis() //还需等待的时间
        if (delay > 0) {
            // The emitted value is ignored and only the delay matters; the subscription is tied to
            // this activity through attachToLifecycle.
            Observable.just("").delay(delay, TimeUnit.MILLISECONDS).applySchedulers()
                .subscribe(DelayedVerifyConsumer(this))
                .attachToLifecycle(this)
        } else {
            verifyToActivity()
        }
    }

    private fun toAdvertActivity() {
        // Each navigation passes finish() as its lambda, so the splash closes once the target
        // route is navigated.
        RouteRegistry.advertRoute().navigate(this) { finish() }
    }

    private fun toGuideActivity() {
        RouteRegistry.guideRoute().navigate(this) { finish() }
    }

    private fun toLoginActivity() {
        RouteRegistry.loginRoute().navigate(this) { finish() }
    }

    private fun toMainActivity() {
        MainRoute.getMainRoute().navigate(this) { finish() }
    }


    /**
     * 发起登录请求
     */
    private fun requestLogin() {
        // 1. 强制检查用户是否存在
        val user = UserCache.userInfo
        // With no cached user there is nothing to re-authenticate, so routing proceeds on local
        // state alone.
        if (user == null) {
            routeAfterGuide()
            return
        }
        // 2. 初始化用户存储区域
        CacheManager.initUserStorage(user.uid)
        // 3. 登录
        UserApi.authRequest().apply {
            // The request is bound to this activity, and LoginCallback continues routing when it
            // completes.
            bindLifecycle(this@SplashActivity)
            execute(LoginCallback(this@SplashActivity, TokenEntity::class.java, true))
        }
    }

    private fun verifyToActivity() {
        // 1. 如果 Token 为空则直接进行页面跳转
        val token = AuthorityManager.getLazyInstance().token
        if (token.isEmpty()) {
            routeAfterGuide()
        } else {
            // 2. 重新获取登录数据
            requestLogin()
        }
    }

    private fun routeByLoginState() {
        // 取本地数据
        val bitmap = LaunchStorage.getAdvertBitmap()

        // The advert bitmap is checked first, so a cached advert is shown whatever the token; the
        // token decides main versus login only when no bitmap is stored.
        when {
            bitmap != null -> toAdvertActivity()
            AuthorityManager.getLazyInstance().token.isNotEmpty() -> toMainActivity()
            else -> toLoginActivity()
        }
    }

    // 1. 获取版本
    // 2. 获取引导页版本名字
    // 3. 对比版本名字，如一样则按登录状态跳转，否则跳转引导页
    private fun routeAfterGuide() {
        val version = LaunchStorage.guideVersion
        // Example: a stored "2.1.0" with app version "2.1.0" routes by login state, while app
        // "2.2.0", or an empty stored value, opens the guide.
        if (version.isNotEmpty()) {
            // 当前版本号与引导页版本一致时按登录状态跳转
            if (AppHelper.getVersionName() == version) {
                routeByLoginState()
            } else {
                toGuideActivity()
            }
        } else {
            toGuideActivity()
        }
    }

    // 以下是版本更新的回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded only while updateChecker exists; it stays null when handled skipped the update
        // check.
        updateChecker?.onActivityResult(requestCode)
    }

    override fun onResume() {
        super.onResume()
        updateChecker?.onResume()
    }

    /**
     * 版本检测回调
     */
    class SplashUpdateCallback(private val activity: SplashActivity) : DownloadListener {
        /**
         * Every progress report calls delayThenVerify, which schedules a delayed or immediate
         * verification.
         */
        override fun onProgress(progress: Int, message: String) {
            activity.delayThenVerify()
        }

        override fun onStart() {
        }

    }

    /**
     * 延时结束后继续校验
     */
    class DelayedVerifyConsumer<T>(private val activity: SplashActivity) : Consumer<T> {
        override fun accept(t: T) {
            activity.verifyToActivity()
        }
    }

    /**
     * 登录请求回调
     */
    class LoginCallback(
        private val activity: SplashActivity,
        clazz: Class<TokenEntity>, isSchedule: Boolean
    ) :
        ObjectCallback<TokenEntity>(clazz, isSchedule) {

        override fun onSuccess(data: TokenEntity) { //登录成功,记录token.状态
            // The token is stored before routing, so routeByLoginState sees it as non-empty when
            // no advert bitmap exists.
            AuthorityManager.getLazyInstance().token = data.token
            // Reading lazyInstance forces that manager to initialize here.
            HomeDataManager.lazyInstance //初始化 Home 首页数据
            activity.routeAfterGuide()
        }

        //错误回调
        override fun onError2(code: Int, message: String) {
            super.onError2(code, message)
            // A negative code leaves the cache and session untouched. Any other code clears the
            // local cache in the background and resets the session before the same routing.
            if (code < 0) {
                activity.routeAfterGuide()
            } else {
                doAsync { CacheManager.getLocalCache2().clear() }
                AuthorityManager.getLazyInstance().resetSession()
                activity.routeAfterGuide() //错误时
            }
        }
    }

    companion object

}
