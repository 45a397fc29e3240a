// Stand-in for the X5 SDK (com.tencent.smtt.sdk) ValueCallback (see WebView.java for why X5 is not used): the
// answer handed back to the page, the system WebView's callback type.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
