// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk) platform.message.SubAliasStatus: result of an alias change.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
    private static final long serialVersionUID = 1L;
}
