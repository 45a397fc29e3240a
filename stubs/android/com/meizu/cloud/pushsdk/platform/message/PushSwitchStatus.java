// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk) platform.message.PushSwitchStatus: result of a switch check.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
    private static final long serialVersionUID = 1L;
}
