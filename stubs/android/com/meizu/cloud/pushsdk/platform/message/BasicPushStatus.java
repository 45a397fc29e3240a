// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk) platform.message.BasicPushStatus: code ("200" = ok) and text.
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class BasicPushStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final String SUCCESS_CODE = "200";

    private String code = SUCCESS_CODE;
    private String message = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
