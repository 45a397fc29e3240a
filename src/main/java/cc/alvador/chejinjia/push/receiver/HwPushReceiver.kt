/*
 * Handles Huawei push agent callbacks. A notification event first cancels the shown notification
 * by its id, then merges the array-shaped pushMsg payload into one JSON object and passes it
 * through PushMessageParser.stripBadge with false. The result is relayed as a notification. A new
 * token is kept in pushToken and reported as "huawei", with both relay calls going through
 * AppHelper.runWithContext.
 */
package cc.alvador.chejinjia.push.receiver

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import cc.alvador.chejinjia.push.PushMessageParser
import cc.alvador.chejinjia.push.PushRegistry
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.LogUtil
import com.huawei.android.pushagent.PushReceiver
import com.huawei.android.pushagent.api.PushEventReceiver
import org.json.JSONArray

/**
 * 华为推送接收器
 */
class HwPushReceiver : PushEventReceiver() {

    override fun onEvent(context: Context, event: PushReceiver.Event, extras: Bundle) {
        super.onEvent(context, event, extras)

        // A missing pushNotifyId reads as 0, which skips the cancel.
        val notifyId = extras.getInt("pushNotifyId", 0)
        if (0 != notifyId) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(notifyId)
        }

        // A missing payload becomes the empty string, and the check below then drops it, so
        // nothing is relayed.
        val data = extras.getString("pushMsg") ?: ""
        try {
            if (!TextUtils.isEmpty(data)) {
                AppHelper.runWithContext {
                    val notifyData = PushMessageParser.stripBadge(flattenJsonArray(data), false)
                    PushRegistry.relay.onNotification(notifyData)
                }
            }
        } catch (e: Exception) {
            LogUtil.printThrowable(e)
        }
    }

    override fun onToken(context: Context, token: String, extras: Bundle?) {
        super.onToken(context, token, extras)

        // The setter is private, so this callback is the only writer of pushToken.
        pushToken = token
        AppHelper.runWithContext { PushRegistry.relay.onRegister("huawei", token) }
    }

    override fun onPushMsg(context: Context, msg: ByteArray, extras: String) {
    }

    /******************************** private methods **************************************/
    // 将JSON数组中的各个对象合并为一个JSON对象字符串
    private fun flattenJsonArray(jsonArray: String): String {
        var jsonObject = "{"
        val data = JSONArray(jsonArray)
        val dataLen = data.length()
        for (i in 0 until dataLen) {
            if (i > 0)
                jsonObject = jsonObject.plus(",")
            val objStr: String = data.get(i).toString()
            // Drops each element's first and last character, which are its braces, and joins the
            // bodies with commas: [{"a":1},{"b":2}] gives {"a":1,"b":2}, an empty array gives {},
            // and a key present in two elements appears twice.
            jsonObject = jsonObject.plus(objStr.substring(1, objStr.length - 1))
        }
        return jsonObject.plus("}")
    }

    companion object {
        var pushToken = ""
            private set
    }
}
