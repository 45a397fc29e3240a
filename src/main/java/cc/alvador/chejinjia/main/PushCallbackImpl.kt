/*
 * Receives push service callbacks, logs each one and relays it: tokens go to
 * PushManager2.queryDriver, incoming and clicked messages are posted as EventBus events, and badge
 * changes update PushManager2.count before reloading.
 */
package cc.alvador.chejinjia.main

import cc.alvador.chejinjia.common.event.push.PushClickedEvent
import cc.alvador.chejinjia.common.event.push.PushReceivedEvent
import cc.alvador.chejinjia.push.PushCallback
import cc.alvador.chejinjia.push.PushRegistry
import cc.alvador.lib.util.LogUtil
import org.greenrobot.eventbus.EventBus

class PushCallbackImpl : PushCallback {
    override fun onRegister(phoneType: String, token: String) {
        LogUtil.info("注册推送成功")

        LogUtil.warn("phoneToken: $phoneType-$token")

        // The lookup key joins phone type and token with a hyphen, e.g. type "x" with token "abc"
        // gives "x-abc".
        PushManager2.queryDriver("$phoneType-$token")
    }

    override fun onMessage(json: String) {
        LogUtil.info("收到通知消息")

        LogUtil.json(json)

        EventBus.getDefault().post(PushReceivedEvent(json))
    }

    override fun onNotification(json: String) {
        LogUtil.info("点击通知栏")

        LogUtil.json(json)

        PushRegistry.clearNotifications()

        EventBus.getDefault().post(PushClickedEvent(json))
    }

    override fun onUnregister(phoneType: String) {
        LogUtil.info("注册推送失败")

        LogUtil.warn("phoneType: $phoneType")

        // re-register using `other` type
        if (phoneType != "other") {
            // The check means a failure of the "other" type itself does not trigger another
            // registration.
            PushRegistry.registerVendor("other")
        }
    }

    override fun onBadgeChanged(badgeCount: Int) {
        LogUtil.info("badgeCount: $badgeCount")

        // BadgeCountConsumer adds PushManager2.count to the unread count, so storing the value
        // here changes the badge it sets next.
        PushManager2.count = badgeCount
        PushManager2.loadData()
    }
}
