// Stand-in for the X5 SDK (com.tencent.smtt.export.external.interfaces) WebResourceError (see
// com/tencent/smtt/sdk/WebView.java for why X5 is not used): the error members the h5 module reads.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
