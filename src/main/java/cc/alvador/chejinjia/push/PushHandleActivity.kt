/*
 * Reads the payload from the "extras" query parameter of the launching URI. With no activity on
 * top, it opens the privacy page as a new task and passes finish to that open call. Otherwise it
 * strips the badge field without updating the badge, relays the payload and finishes.
 */
package cc.alvador.chejinjia.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cc.alvador.chejinjia.common.provider.ILaunchService
import cc.alvador.lib.activity.ActivityStack
import cc.alvador.lib.route.RouteManager
import cc.alvador.lib.util.AppHelper

/**
 * 处理透传推送消息的状态栏通知启动入口，无 UI 界面
 */
class PushHandleActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uri = intent.data!!
        val data = uri.getQueryParameter("extras")!!

        if (ActivityStack.topActivity == null) {
            RouteManager.getService(ILaunchService::class.java)?.let {
                it.toPrivacyPage()?.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }?.open(AppHelper.context) { finish() }
            }
        } else {
            PushRegistry.relay.onNotification(PushMessageParser.stripBadge(data, updateBadge = false))
            finish()
        }
    }
}
