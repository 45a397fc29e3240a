/*
 * Picks a startup sequence from a build-type string, sets the AppLogger level for it and returns a
 * Boolean to LibApplication through initEnvironment. The three init routines run in the same
 * order: logging, Utils, ARouter, module setup, the Tencent X5 web environment, then Umeng
 * analytics. The MobclickAgent exception-capture and debug flags are set only after
 * initUmengAnalytics has started the agent. The release routine differs by calling LogUtil.install
 * and ModuleInitializer.initRelease, and by letting MobclickAgent catch uncaught exceptions with
 * debug mode off.
 */
package cc.alvador.chejinjia.application

import cc.alvador.chejinjia.common.module.init.ModuleInitializer
import cc.alvador.chejinjia.common.util.AppLogger
import cc.alvador.lib.application.LibApplication
import cc.alvador.lib.util.AppInfo
import cc.alvador.lib.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.facebook.stetho.Stetho
import com.tencent.smtt.sdk.QbSdk
import com.umeng.analytics.MobclickAgent

class MyApplication : LibApplication() {
    override fun initEnvironment(): Boolean {
        // 当前构建类型
        val buildType: String = "release"
        // "dev" and "test" yield false, "preview" yields true at level 3, and any other value
        // yields true at level 4; for example "release" matches no named case, so the else branch
        // sets level 4 and runs the release routine.
        val isDebug: Boolean = when {
            "dev" == buildType -> {
                AppLogger.setLevel(1)
                initDevEnvironment()
                false
            }
            "test" == buildType -> {
                AppLogger.setLevel(2)
                initTestEnvironment()
                false
            }
            "preview" == buildType -> {
                AppLogger.setLevel(3)
                initReleaseEnvironment()
                true
            }
            else -> {
                AppLogger.setLevel(4)
                initReleaseEnvironment()
                true
            }
        }
        return isDebug
    }

    private fun initDevEnvironment() {
        LogUtil.init()
        Utils.init(this)
        ARouter.d()
        ARouter.b()
        ARouter.init(this)
        Stetho.initializeWithDefaults(this)
        ModuleInitializer.init(this)
        try {
            // An X5 setup exception is caught and only logged, so the rest of the startup sequence
            // still runs.
            QbSdk.initX5Environment(this, null)
        } catch (e: Exception) {
            LogUtil.error("初始化腾讯tbs出错")
        }
        initUmengAnalytics()
        MobclickAgent.setCatchUncaughtExceptions(false)
        MobclickAgent.setDebugMode(true)
    }

    private fun initTestEnvironment() {
        LogUtil.init()
        Utils.init(this)
        ARouter.init(this)
        ModuleInitializer.init(this)
        try {
            QbSdk.initX5Environment(this, null)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error("初始化腾讯tbs出错")
        }
        initUmengAnalytics()
        MobclickAgent.setCatchUncaughtExceptions(false)
        MobclickAgent.setDebugMode(true)
    }

    private fun initReleaseEnvironment() {
        LogUtil.init()
        // Only the release routine calls install after init.
        LogUtil.install()
        Utils.init(this)
        ARouter.init(this)
        // Release uses initRelease where dev and test use init.
        ModuleInitializer.initRelease(this)
        try {
            QbSdk.initX5Environment(this, null)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error("初始化腾讯tbs出错")
        }
        initUmengAnalytics()
        // Only release lets the agent catch uncaught exceptions and turns debug mode off.
        MobclickAgent.setCatchUncaughtExceptions(true)
        MobclickAgent.setDebugMode(false)
    }

    private fun initUmengAnalytics() {
        // When no channel info is found, the channel falls back to "alvador".
        val appKey = AppInfo.getMetaValue("UMENG_APPKEY")
        val channelInfo: com.b.a.a.b? = com.b.a.a.g.a(AppInfo.getContext())
        // Without channel information, the analytics channel falls back to "alvador".
        val channel: String = if (channelInfo == null) {
            "alvador"
        } else channelInfo.a()

        MobclickAgent.startWithConfigure(MobclickAgent.UMAnalyticsConfig(this, appKey, channel))
    }


}
