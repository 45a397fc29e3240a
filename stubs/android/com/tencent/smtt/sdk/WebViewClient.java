// Stand-in for the X5 SDK (com.tencent.smtt.sdk) WebViewClient (see WebView.java for why X5 is not used): a system
// WebViewClient whose page events reach the X5-typed methods the h5 module overrides.
package com.tencent.smtt.sdk;

import android.net.http.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient extends android.webkit.WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    /** As the system default: the load is cancelled. */
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   com.tencent.smtt.export.external.interfaces.SslError error) {
        handler.cancel();
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        onPageFinished((WebView) view, url);
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                android.webkit.WebResourceError error) {
        onReceivedError((WebView) view, request::isForMainFrame, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return error.getErrorCode();
            }

            @Override
            public CharSequence getDescription() {
                return error.getDescription();
            }
        });
    }

    @Override
    public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
        doUpdateVisitedHistory((WebView) view, url, isReload);
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, SslError error) {
        // The X5 SslError passed on is empty, so no detail of the system error reaches an
        // override. The handler can only cancel, while the X5 SDK's handler can also proceed.
        onReceivedSslError((WebView) view, handler::cancel, new com.tencent.smtt.export.external.interfaces.SslError() {
        });
    }
}
