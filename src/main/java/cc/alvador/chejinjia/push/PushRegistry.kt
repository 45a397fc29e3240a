/*
 * Chooses one push provider by device manufacturer and holds the shared push state: the app
 * callback, the relay, the chosen vendor key and the current token. detectVendor lower-cases the
 * manufacturer and passes it to registerVendor. Any other maker falls back to the JPush SDK. The
 * vendor key set there later decides which SDK clearNotifications uses, so nothing is cleared
 * before registration or after unregistration resets the key to empty.
 */
package cc.alvador.chejinjia.push

import android.text.TextUtils
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.LogUtil
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.DeviceUtils
import com.meizu.cloud.pushsdk.PushManager
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient

object PushRegistry {
    var callback: PushCallback? = null
    val relay: PushCallback = PushEventRelay()
    internal var vendor = ""
    internal var pushToken = ""

    fun initSdk() {
        Logger.disablePushFileLog(AppHelper.context)
        JPushInterface.setDebugMode(false)
    }

    // Meta-data values are stored as "prefix:value"
    private fun readKeyValue(key: String): String {
        // Keeps the second colon-separated segment; for example "p:42" gives "42".
        return AppHelper.getMetaData(key).split(":")[1]
    }

    fun detectVendor() {
        try {
            // Exceptions from reading the manufacturer or from registration are logged, not
            // rethrown.
            registerVendor(DeviceUtils.getManufacturer().toLowerCase())
        } catch (ex: Exception) {
            LogUtil.printThrowable(ex)
        }
    }

    fun registerVendor(type: String) {
        when (type) {
            "huawei" -> {
                LogUtil.info("register HwPush")
                PushRegistry.vendor = "huawei"
                com.huawei.android.pushagent.PushManager.requestToken(AppHelper.context)
            }
            "xiaomi" -> {
                LogUtil.info("register MiPush")
                PushRegistry.vendor = "xiaomi"
                MiPushClient.registerPush(AppHelper.context, readKeyValue("MIPUSH_APPID"), readKeyValue("MIPUSH_APPKEY"))
            }
            "meizu" -> {
                LogUtil.info("register MzPush")
                PushRegistry.vendor = "meizu"
                PushManager.register(AppHelper.context, readKeyValue("MZPUSH_APPID"), readKeyValue("MZPUSH_APPKEY"))
            }
            else -> {
                LogUtil.info("register JPush")
                PushRegistry.vendor = "other"

                JPushInterface.setDebugMode(false)
                JPushInterface.init(AppHelper.context)

                // A non-empty registration ID is reported through the relay at once, which also
                // stores it as pushToken; an empty one is not reported.
                val id = JPushInterface.getRegistrationID(AppHelper.context)
                if (!TextUtils.isEmpty(id)) {
                    relay.onRegister("other", id)
                }
            }
        }
    }

    fun clearNotifications() {
        // The huawei branch only logs. Any unmatched vendor, including the empty default, takes no
        // action.
        when (vendor) {
            "huawei" -> LogUtil.info("clear all HwPush Notifications")
            "xiaomi" -> MiPushClient.clearNotification(AppHelper.context)
            "meizu" -> PushManager.clearNotification(AppHelper.context)
            "other" -> JPushInterface.clearAllNotifications(AppHelper.context)
        }
    }
}
