// Stand-in for the X5 SDK (com.tencent.smtt.sdk) WebChromeClient (see WebView.java for why X5 is not used): a system
// WebChromeClient whose progress and file-chooser events reach the X5-typed methods the h5 module overrides.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** As the system default: not handled (false), the page's file input gets nothing. */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged((WebView) view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> filePathCallback,
                                     android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
        return onShowFileChooser((WebView) view, filePathCallback::onReceiveValue, new FileChooserParams() {
            @Override
            public String[] getAcceptTypes() {
                return fileChooserParams.getAcceptTypes();
            }
        });
    }

    /** What the page's file input asks for. */
    public abstract static class FileChooserParams {
        public abstract String[] getAcceptTypes();
    }
}
