// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk) PushManager. There is no push server: register gives the
// app a pushId (random, kept in SharedPreferences) and sends a RegisterStatus to the app's MzPushMessageReceiver
// (see there for the broadcast). The stand-in never shows notifications.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;

import java.util.UUID;

public final class PushManager {

    private static final String PREFS = "mzpush_standin";
    private static final String KEY_PUSH_ID = "push_id";

    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        RegisterStatus status = new RegisterStatus();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            status.setCode("110000");
            status.setMessage("missing appId or appKey");
        } else {
            SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String pushId = prefs.getString(KEY_PUSH_ID, "");
            if (pushId.isEmpty()) {
                pushId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_PUSH_ID, pushId).apply();
            }
            status.setPushId(pushId);
        }
        Intent intent = new Intent(MzPushMessageReceiver.ACTION_REGISTER_FEEDBACK);
        intent.putExtra(MzPushMessageReceiver.EXTRA_STATUS, status);
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
    }

    /** The stand-in shows no notifications, so there is none to clear. */
    public static void clearNotification(Context context) {
    }
}
