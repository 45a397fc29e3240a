// Stand-in for the X5 SDK (com.tencent.smtt.sdk) QbSdk (see WebView.java for why X5 is not used). The served
// initX5Environment prepares (and downloads) the X5 core; with the system engine there is nothing to prepare, so the
// callback, if any, hears at once that the core is ready and that the views are the system's (not X5). Clearing the
// web cache clears the system engine's.
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {

    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /** Clears the web cache that all of the app's WebViews share (the system engine's), and its cookies when asked. */
    public static void clearAllWebViewCache(Context context, boolean isClearCookie) {
        new WebView(context).clearCache(true);
        if (isClearCookie) {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }
}
