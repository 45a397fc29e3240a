// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk) Logger: the SDK's own log; disablePushFileLog turns it off.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public final class Logger {

    private static volatile boolean enabled = true;

    private Logger() {
    }

    /** Stops the SDK from writing its log. */
    public static void disablePushFileLog(Context context) {
        enabled = false;
    }

    static void log(String message) {
        if (enabled) {
            Log.i("MiPush", message);
        }
    }
}
