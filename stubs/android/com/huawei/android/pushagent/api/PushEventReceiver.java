// Stand-in for the Huawei push SDK 2.x (com.huawei.android.pushagent) api.PushEventReceiver: the base the app's
// receiver extends (callbacks described in PushReceiver).
package com.huawei.android.pushagent.api;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
}
