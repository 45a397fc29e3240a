/*
 * Handles Meizu push callbacks. A clicked notification's self-defined content goes through
 * stripBadge with false to relay.onNotification. A register status reports its pushId as
 * onRegister("meizu", ...). Both go through AppHelper.runWithContext. Pass-through messages and
 * the unregister, alias, tag and switch status callbacks do nothing.
 */
package cc.alvador.chejinjia.push.receiver

import android.content.Context
import cc.alvador.chejinjia.push.PushMessageParser
import cc.alvador.chejinjia.push.PushRegistry
import cc.alvador.lib.util.AppHelper
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus

/**
 * 魅族推送接收器
 */
class MzPushReceiver : MzPushMessageReceiver() {

    override fun onNotificationClicked(context: Context, pushMessage: MzPushMessage) {
        super.onNotificationClicked(context, pushMessage)
        // There is no try/catch here, unlike the Xiaomi and Huawei receivers, so a failure in
        // stripBadge propagates out of the callback.
        val json = PushMessageParser.stripBadge(pushMessage.selfDefineContentString, false)
        AppHelper.runWithContext { PushRegistry.relay.onNotification(json) }
    }

    override fun onMessage(context: Context, message: String) {
        //透传消息，但没有可展示的UI，也可以说是不需要推送用户的消息
    }

    override fun onRegisterStatus(context: Context, registerStatus: RegisterStatus) {
        // Registration reaches the relay only from here, not from the empty onRegister(context,
        // pushId) below, and the pushId is forwarded as given with no check of the status.
        AppHelper.runWithContext { PushRegistry.relay.onRegister("meizu", registerStatus.pushId) }
    }

    override fun onUnRegisterStatus(context: Context, unRegisterStatus: UnRegisterStatus) {
        //不需要处理这个消息
    }

    override fun onSubAliasStatus(context: Context, subAliasStatus: SubAliasStatus) {
        //不需要处理这个消息
    }

    override fun onSubTagsStatus(context: Context, subTagsStatus: SubTagsStatus) {
        //不需要处理这个消息
    }

    override fun onPushStatus(context: Context, pushSwitchStatus: PushSwitchStatus) {
        //检查通知栏和透传消息开关状态回调
    }

    override fun onRegister(context: Context, pushId: String) {
    }

    override fun onUnRegister(context: Context, success: Boolean) {
    }
}
