// Stand-in for the X5 SDK (com.tencent.smtt.export.external.interfaces) SslErrorHandler (see
// com/tencent/smtt/sdk/WebView.java for why X5 is not used): the h5 module cancels every load with a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
