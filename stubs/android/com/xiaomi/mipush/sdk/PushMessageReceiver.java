// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk) PushMessageReceiver: the app's receiver base. The stand-in
// SDK delivers to it broadcasts (action ACTION_RECEIVE_MESSAGE or ACTION_MESSAGE_ARRIVED, sent to the app's package)
// carrying EXTRA_KIND and a Serializable EXTRA_PAYLOAD (MiPushMessage or MiPushCommandMessage); onReceive turns them
// into the callbacks below.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_KIND = "mipush_kind";
    public static final String EXTRA_PAYLOAD = "mipush_payload";
    public static final String KIND_COMMAND = "command";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String KIND_PASS_THROUGH = "pass_through";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        Serializable payload = intent.getSerializableExtra(EXTRA_PAYLOAD);
        // Any command result reaches onReceiveRegisterResult here, whatever its command. The
        // Xiaomi SDK also calls onCommandResult, which this stub lacks.
        if (KIND_COMMAND.equals(kind) && payload instanceof MiPushCommandMessage) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) payload);
        } else if (payload instanceof MiPushMessage) {
            MiPushMessage message = (MiPushMessage) payload;
            if (KIND_NOTIFICATION_ARRIVED.equals(kind)) {
                onNotificationMessageArrived(context, message);
            } else if (KIND_NOTIFICATION_CLICKED.equals(kind)) {
                onNotificationMessageClicked(context, message);
            } else if (KIND_PASS_THROUGH.equals(kind)) {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
