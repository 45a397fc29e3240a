/*
 * Relays push events to PushRegistry.callback while keeping PushRegistry's token and vendor fields
 * current. Registration stores the token before forwarding it, and unregistration clears both
 * fields. Events other than notifications are dropped when no callback is set.
 */
package cc.alvador.chejinjia.push

import android.content.Intent
import cc.alvador.chejinjia.common.provider.ILaunchService
import cc.alvador.lib.activity.ActivityStack
import cc.alvador.lib.route.RouteManager
import cc.alvador.lib.util.AppHelper

class PushEventRelay internal constructor() : PushCallback {
    override fun onRegister(phoneType: String, token: String) {
        PushRegistry.pushToken = token
        PushRegistry.callback?.onRegister(phoneType, token)
    }

    override fun onMessage(json: String) {
        PushRegistry.callback?.onMessage(json)
    }

    override fun onNotification(json: String) {
        // Without a callback the payload is not delivered. The app is launched through the privacy
        // page when no activity is on top, or else brought to the front.
        if (PushRegistry.callback == null) {
            if (ActivityStack.topActivity == null) {
                RouteManager.getService(ILaunchService::class.java)?.let {
                    it.toPrivacyPage()?.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }?.open(AppHelper.context)
                }
            } else {
                AppHelper.bringAppToFront()
            }
        } else {
            PushRegistry.callback?.onNotification(json)
        }
    }

    override fun onUnregister(phoneType: String) {
        PushRegistry.vendor = ""
        PushRegistry.pushToken = ""
        PushRegistry.callback?.onUnregister(phoneType)
    }

    override fun onBadgeChanged(badge: Int) {
        PushRegistry.callback?.onBadgeChanged(badge)
    }
}
