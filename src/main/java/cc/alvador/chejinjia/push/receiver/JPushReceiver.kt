/*
 * Routes JPush broadcasts by intent action. The registration id is reported as "other". A received
 * notification's extra JSON goes through stripBadge with true to relay.onMessage, and an opened
 * one goes through with false to relay.onNotification. Custom messages are ignored, and relay is
 * called directly rather than through AppHelper.runWithContext.
 */
package cc.alvador.chejinjia.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cc.alvador.chejinjia.push.PushMessageParser
import cc.alvador.chejinjia.push.PushRegistry
import cn.jpush.android.api.JPushInterface

/**
 * 极光推送接收器
 */
class JPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras

        if (JPushInterface.ACTION_REGISTRATION_ID == intent.action) {
            //获取rid
            val id = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID)
            PushRegistry.relay.onRegister("other", id)
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action) {
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED == intent.action) {
            // The same EXTRA_EXTRA payload feeds both the received and opened branches; only the
            // flag and the relay target differ.
            val transparentJson = bundle.getString(JPushInterface.EXTRA_EXTRA)
            val notifyData = PushMessageParser.stripBadge(transparentJson, true)
            PushRegistry.relay.onMessage(notifyData)
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action) {
            val clickJson = bundle.getString(JPushInterface.EXTRA_EXTRA)
            val notifyData = PushMessageParser.stripBadge(clickJson, false)
            PushRegistry.relay.onNotification(notifyData)
        }
    }
}
