// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk) MiPushClient. There is no push server: registerPush gives
// the app a regId (random, kept in SharedPreferences) and sends the register command result to the app's
// PushMessageReceiver (see PushMessageReceiver for the broadcast). The stand-in never shows notifications.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.UUID;

public final class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    private static final String PREFS = "mipush_standin";
    private static final String KEY_REG_ID = "reg_id";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MiPushCommandMessage result;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.<String>emptyList(), 70000001L, "missing appId or appKey");
        } else {
            SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String regId = prefs.getString(KEY_REG_ID, "");
            if (regId.isEmpty()) {
                regId = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_REG_ID, regId).apply();
            }
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), ErrorCode.SUCCESS, null);
        }
        Logger.log("register: result " + result.getResultCode());
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.putExtra(PushMessageReceiver.EXTRA_KIND, PushMessageReceiver.KIND_COMMAND);
        intent.putExtra(PushMessageReceiver.EXTRA_PAYLOAD, result);
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
    }

    /** The stand-in shows no notifications, so there is none to clear. */
    public static void clearNotification(Context context) {
    }
}
