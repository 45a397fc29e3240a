// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk) platform.message.RegisterStatus: result of register.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {
    private static final long serialVersionUID = 1L;

    private String pushId;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
