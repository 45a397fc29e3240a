// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk) MiPushMessage: a pushed message (notification or
// pass-through); content is the app-defined payload.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
