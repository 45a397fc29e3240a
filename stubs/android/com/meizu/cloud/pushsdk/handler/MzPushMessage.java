// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk) handler.MzPushMessage: a notification message; the
// self-defined content string is the app's payload.
package com.meizu.cloud.pushsdk.handler;

import java.io.Serializable;

public class MzPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String selfDefineContentString;

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public void setSelfDefineContentString(String selfDefineContentString) {
        this.selfDefineContentString = selfDefineContentString;
    }
}
