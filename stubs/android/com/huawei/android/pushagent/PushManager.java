// Stand-in for the Huawei push SDK 2.x (com.huawei.android.pushagent) PushManager. There is no push server:
// requestToken gives the app a token (random, kept in SharedPreferences) and sends it to the app's PushEventReceiver
// (PushReceiver.ACTION_REGISTRATION to the app's package).
package com.huawei.android.pushagent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushManager {

    private static final String PREFS = "hwpush_standin";
    private static final String KEY_TOKEN = "token";

    private PushManager() {
    }

    public static void requestToken(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "") + "0000";
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        Intent intent = new Intent(PushReceiver.ACTION_REGISTRATION);
        intent.putExtra(PushReceiver.EXTRA_DEVICE_TOKEN, token);
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
    }
}
