// Stand-in for the Huawei push SDK 2.x (com.huawei.android.pushagent) PushReceiver: the receiver base that turns the
// SDK's broadcasts to the app's package into callbacks: ACTION_REGISTRATION (EXTRA_DEVICE_TOKEN) → onToken,
// ACTION_RECEIVE (EXTRA_MSG_DATA bytes, EXTRA_DEVICE_TOKEN) → onPushMsg, ACTION_EVENT (EXTRA_EVENT_TYPE: an Event
// name, plus the event's extras such as "pushMsg" and "pushNotifyId") → onEvent.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_EVENT = "com.huawei.intent.action.PUSH";
    public static final String EXTRA_DEVICE_TOKEN = "device_token";
    public static final String EXTRA_MSG_DATA = "msg_data";
    public static final String EXTRA_EVENT_TYPE = "event_type";

    /** What happened to a shown notification. */
    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN,
        PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_REGISTRATION.equals(action)) {
            String token = extras.getString(EXTRA_DEVICE_TOKEN);
            if (token != null) {
                onToken(context, token, extras);
            }
        } else if (ACTION_RECEIVE.equals(action)) {
            byte[] msg = extras.getByteArray(EXTRA_MSG_DATA);
            if (msg != null) {
                onPushMsg(context, msg, extras.getString(EXTRA_DEVICE_TOKEN, ""));
            }
        } else if (ACTION_EVENT.equals(action)) {
            String type = extras.getString(EXTRA_EVENT_TYPE);
            for (Event event : Event.values()) {
                if (event.name().equals(type)) {
                    onEvent(context, event, extras);
                }
            }
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
