// Stand-in for the Alipay payment SDK (com.alipay.sdk.app) PayTask: no payment is ever made. payV2 answers
// "6001" (user cancelled) unless a test has set testOnlyPaid, in which case it answers "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** TEST-ONLY switch: tests set it to make payV2 report a successful payment. App code must never set it. */
    public static volatile boolean testOnlyPaid = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Like the SDK, must be called off the main thread; returns resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("payV2 must not run on the main thread");
        }
        Map<String, String> result = new HashMap<>();
        if (testOnlyPaid) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
