// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk) platform.message.SubTagsStatus: result of a tags change.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus extends BasicPushStatus {
    private static final long serialVersionUID = 1L;
}
