// Stand-in for the X5 SDK (com.tencent.smtt.export.external.interfaces) WebResourceRequest (see
// com/tencent/smtt/sdk/WebView.java for why X5 is not used): the request member the h5 module reads.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
    boolean isForMainFrame();
}
