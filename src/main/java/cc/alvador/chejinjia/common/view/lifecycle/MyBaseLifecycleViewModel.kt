/*
 * Holds four TrackedLiveData streams for LifecycleBinder to observe: plain messages, toasts, a
 * loading dialog and a finish flag. Subclasses post through protected helpers, and the ResId
 * variants resolve a string resource before posting.
 */
package cc.alvador.chejinjia.common.view.lifecycle

import androidx.annotation.StringRes
import cc.alvador.lib.lifecycle.adapter.TrackedLiveData
import cc.alvador.lib.lifecycle.viewmodel.BaseLifecycleViewModel
import cc.alvador.lib.util.ResourceUtils

open class MyBaseLifecycleViewModel : BaseLifecycleViewModel() {
    private val messageData = TrackedLiveData<String>()

    /**
     * Returns the same instance that postMessage writes to, so observers see every posted message.
     */
    val messageData_: TrackedLiveData<String> get() = messageData

    protected fun postMessage(message: String) {
        messageData.postValue(message)
    }


    private val toastData = TrackedLiveData<String>()

    val toastData_: TrackedLiveData<String> get() = toastData

    protected fun postMessageResId(@StringRes resId: Int) {
        // The resource is resolved at call time and sent as a plain message, not as a toast.
        postMessage(ResourceUtils.getString(resId))
    }

    /**
     * 显式Loading消息，如果消息为Null表示关闭Loading弹窗
     */
    private val dialogData = TrackedLiveData<String?>()

    val dialogData_: TrackedLiveData<String?> get() = dialogData

    /**
     * Any non-null string shows the loading dialog, even an empty one; only dismissDialog closes
     * it.
     */
    protected fun postDialog(message: String) {
        dialogData.postValue(message)
    }

    /**
     * Posting null is the close signal handled by DialogObserver.
     */
    protected fun dismissDialog() {
        dialogData.postValue(null)
    }

    protected fun postDialogResId(@StringRes resId: Int) {
        postDialog(ResourceUtils.getString(resId))
    }

    /**
     * 关闭本页面
     */
    private val finishData = TrackedLiveData<Boolean>()

    val finishData_: TrackedLiveData<Boolean> get() = finishData

}
