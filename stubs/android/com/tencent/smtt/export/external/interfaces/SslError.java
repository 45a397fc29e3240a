// Stand-in for the X5 SDK (com.tencent.smtt.export.external.interfaces) SslError (see com/tencent/smtt/sdk/WebView.java
// for why X5 is not used): the h5 module only passes it along, reading none of its members.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
