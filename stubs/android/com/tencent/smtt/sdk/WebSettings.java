// Stand-in for the X5 SDK (com.tencent.smtt.sdk) WebSettings (see WebView.java for why X5 is not used): the cache
// mode constant the h5 module names; the settings themselves are the system WebView's (WebView.getSettings()).
package com.tencent.smtt.sdk;

public final class WebSettings {

    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    private WebSettings() {
    }
}
