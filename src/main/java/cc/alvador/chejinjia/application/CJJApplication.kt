/*
 * Sets up the application at startup by choosing a backend environment and configuring logging,
 * routing, the API client, analytics and third-party SDKs to match it. shouldInitLibs opens
 * storage, registers routes and clears caches. It then picks the environment, stores a number for
 * it in StatusManager and runs that environment's init. Every branch calls initServices last, so
 * service lookups happen only after Router.RouteManager.init.
 */
package cc.alvador.chejinjia.application

import cc.alvador.chejinjia.BuildConfig
import cc.alvador.chejinjia.common.data.ThirdPartyKeys
import cc.alvador.chejinjia.common.provider.IH5Service
import cc.alvador.chejinjia.common.tool.ApiClient
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.chejinjia.common.tool.StatusManager
import cc.alvador.chejinjia.launch.storage.LaunchStorage
import cc.alvador.lib.application.LibApplication
import cc.alvador.lib.route.Router
import cc.alvador.lib.social.SocialManager
import cc.alvador.lib.storage.MmkvStore
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.LogUtil
import com.meituan.android.walle.WalleChannelReader
import com.umeng.analytics.MobclickAgent
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig

class CJJApplication : LibApplication() {

    /**
     * Runs after the environment setup because the H5 service lookup needs the router initialized;
     * if no service is registered, the cache clearing is skipped.
     */
    private fun initServices() {

        Router.RouteManager.getService(IH5Service::class.java)?.also { service ->
            service.clearCache()
        }

        SocialManager.weChatAppId = ThirdPartyKeys.instance.wechatAppId
        SocialManager.alipayAppId = ThirdPartyKeys.instance.alipayAppId

        val albumConfig = AlbumConfig
                .newBuilder(this)
                .setAlbumLoader(AlbumImageLoader())
                .build()
        // From here on, Album loads its images through AlbumImageLoader.
        Album.initialize(albumConfig)
    }

    private fun initDevEnv() {
        LogUtil.setupLogger()

        // Only the dev setup passes true here; the test, preview and prod setups pass false.
        Router.RouteManager.init(this, true)
        ApiClient.init(this)
    }

    /**
     * Initialize analytics
     */
    private fun initAnalytics() {
        val umengAppKey = ThirdPartyKeys.instance.umengAppKey
        val info = WalleChannelReader.getChannelInfo(AppHelper.context)
        // An APK without Walle channel info reports under the "example" channel.
        val channel: String = if (info == null) "example" else info.channel
        val mobClickConfig = MobclickAgent.UMAnalyticsConfig(this, umengAppKey, channel)
        MobclickAgent.startWithConfigure(mobClickConfig)
    }

    private fun initProductionEnv() {
        LogUtil.setupLogger()
        // Logging is turned off right after the logger is set up, so in preview and prod the
        // logger exists but stays disabled.
        LogUtil.disableLogs()

        Router.RouteManager.init(this, false)

        ApiClient.initWithoutDebug()

        // Only preview and prod start analytics; dev and test never call initAnalytics.
        initAnalytics()

        MobclickAgent.setCatchUncaughtExceptions(true)
        MobclickAgent.setDebugMode(false)
    }

    private fun initTestEnv() {
        LogUtil.setupLogger()

        Router.RouteManager.init(this, false)

        ApiClient.init(this)
    }

    override fun shouldInitLibs(): Boolean {
        // The stores open before anything reads them, and the route table and services are
        // registered before Router.RouteManager.init below.
        MmkvStore.initialize(this)
        AppRoutes.register()

        CacheManager.clearAll()

        // release模式下强制使用prod环境
        val env = if (BuildConfig.BUILD_TYPE == "release") {
            "prod"
        } else {
            LaunchStorage.currentEnvUrl
        }

        // Example: a debug build whose LaunchStorage.currentEnvUrl is "test" sets state 2 and
        // returns false. Any other value besides dev, test or preview, "prod" included, falls into
        // else, which sets state 4 and returns true.
        when (env) {
            "dev" -> {
                StatusManager.instance.state = 1
                initDevEnv()
                initServices()
                return false
            }
            "test" -> {
                StatusManager.instance.state = 2
                initTestEnv()
                initServices()
                return false
            }
            "preview" -> {
                StatusManager.instance.state = 3
                initProductionEnv()
                initServices()
                return true
            }
            else -> {
                StatusManager.instance.state = 4
                initProductionEnv()
                initServices()
                return true
            }
        }
    }

}
