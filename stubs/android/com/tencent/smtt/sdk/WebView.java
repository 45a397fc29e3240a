// Stand-in for the X5 SDK (com.tencent.smtt.sdk) WebView. The served tbssdk 44286 is pure Java, but as soon as the app
// starts it (QbSdk.initX5Environment, called at every start) it runs its core downloader on a thread of its own,
// which execs the native `getprop` program and asks the network for an X5 core; without that core its WebView falls
// back to the system WebView anyway. This stand-in is that fallback: a system android.webkit.WebView carrying the X5
// members the h5 module calls (the settings, loads, history and JavaScript interface are the system WebView's own).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view that draws the page: with the system engine, this WebView itself. */
    public View getView() {
        return this;
    }
}
