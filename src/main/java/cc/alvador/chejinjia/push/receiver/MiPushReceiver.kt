/*
 * Handles Xiaomi push callbacks. Arrived and clicked notifications have their URL-encoded content
 * decoded as UTF-8, run through stripBadge (true for arrived, false for clicked) and relayed to
 * onMessage or onNotification. A register result is reported as onRegister("xiaomi", id) on
 * success, or as onUnregister otherwise. Pass-through messages are ignored, and every relay call
 * goes through AppHelper.runWithContext.
 */
package cc.alvador.chejinjia.push.receiver

import android.content.Context
import cc.alvador.chejinjia.push.PushMessageParser
import cc.alvador.chejinjia.push.PushRegistry
import cc.alvador.lib.util.AppHelper
import cc.alvador.lib.util.LogUtil
import com.xiaomi.mipush.sdk.ErrorCode
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import java.net.URLDecoder

/**
 * 小米推送接收器
 */
class MiPushReceiver : PushMessageReceiver() {

    override fun onNotificationMessageArrived(context: Context?, miPushMessage: MiPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage)

        var extras = ""
        try {
            extras = URLDecoder.decode(miPushMessage.content, "utf-8")
            extras = PushMessageParser.stripBadge(extras, true)
        } catch (e: Exception) {
            LogUtil.printThrowable(e)
        }
        // The message is relayed even after a failure: extras is then empty if decoding failed, or
        // holds the decoded but unstripped text if only stripBadge failed.
        AppHelper.runWithContext { PushRegistry.relay.onMessage(extras) }
    }

    override fun onNotificationMessageClicked(context: Context?, miPushMessage: MiPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage)

        var extras = ""
        try {
            extras = URLDecoder.decode(miPushMessage.content, "utf-8")
            extras = PushMessageParser.stripBadge(extras, false)
        } catch (e: Throwable) {
            LogUtil.printThrowable(e)
        }
        AppHelper.runWithContext { PushRegistry.relay.onNotification(extras) }
    }

    override fun onReceivePassThroughMessage(context: Context?, miPushMessage: MiPushMessage?) {
        super.onReceivePassThroughMessage(context, miPushMessage)
        //透传消息，但没有可展示的UI，也可以说是不需要推送用户的消息
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage) {
        val command = message.command
        val arguments = message.commandArguments
        // Takes the first command argument as the registration id; a null or empty list leaves it
        // null, which sends a successful result to the unregister branch.
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null

        // Results for other commands are ignored.
        if (MiPushClient.COMMAND_REGISTER == command) {
            if (message.getResultCode() == ErrorCode.SUCCESS.toLong() && cmdArg1 != null) {
                AppHelper.runWithContext {
                    PushRegistry.relay.onRegister("xiaomi", cmdArg1)
                }
            } else {
                AppHelper.runWithContext {
                    PushRegistry.relay.onUnregister("xiaomi")
                }
            }
        }
    }
}
