// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk) MzPushMessageReceiver: the app's receiver base. The
// stand-in SDK sends the app's package ACTION_REGISTER_FEEDBACK (EXTRA_STATUS: a RegisterStatus) and ACTION_MESSAGE
// (EXTRA_METHOD METHOD_NOTIFICATION_CLICKED with EXTRA_PUSH_MESSAGE, or METHOD_MESSAGE with EXTRA_CONTENT);
// onReceive turns them into the callbacks below.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.io.Serializable;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTER_FEEDBACK = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String EXTRA_STATUS = "mzpush_status";
    public static final String EXTRA_METHOD = "mzpush_method";
    public static final String EXTRA_PUSH_MESSAGE = "mzpush_message";
    public static final String EXTRA_CONTENT = "mzpush_content";
    public static final String METHOD_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String METHOD_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // onReceive only dispatches register feedback and messages, so onUnRegister and the
        // unregister, alias, tags and push-switch status callbacks are never called by this stub,
        // whereas the real SDK calls them when the matching feedback arrives.
        if (ACTION_REGISTER_FEEDBACK.equals(action)) {
            Serializable status = intent.getSerializableExtra(EXTRA_STATUS);
            if (status instanceof RegisterStatus) {
                RegisterStatus registerStatus = (RegisterStatus) status;
                onRegister(context, registerStatus.getPushId());
                onRegisterStatus(context, registerStatus);
            }
        } else if (ACTION_MESSAGE.equals(action)) {
            String method = intent.getStringExtra(EXTRA_METHOD);
            if (METHOD_NOTIFICATION_CLICKED.equals(method)) {
                Serializable message = intent.getSerializableExtra(EXTRA_PUSH_MESSAGE);
                if (message instanceof MzPushMessage) {
                    onNotificationClicked(context, (MzPushMessage) message);
                }
            } else if (METHOD_MESSAGE.equals(method)) {
                onMessage(context, intent.getStringExtra(EXTRA_CONTENT));
            }
        }
    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
    }

    public abstract void onMessage(Context context, String message);

    public abstract void onRegister(Context context, String pushId);

    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onRegisterStatus(Context context, RegisterStatus registerStatus);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus);

    public abstract void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus);
}
