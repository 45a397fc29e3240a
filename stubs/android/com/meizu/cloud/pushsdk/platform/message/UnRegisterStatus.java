// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk) platform.message.UnRegisterStatus: result of unregister.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
    private static final long serialVersionUID = 1L;
}
