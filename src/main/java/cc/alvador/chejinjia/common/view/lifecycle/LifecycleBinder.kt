/*
 * Connects a view model's loading-dialog, message, toast and finish streams to one lifecycle
 * owner. Building the binder is enough, because init registers one observer per stream. Each
 * observer sends its values to the shared LoadingBaseView helper, or to the activity for finish.
 */
package cc.alvador.chejinjia.common.view.lifecycle

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import cc.alvador.chejinjia.common.view.base.LoadingBaseView

class LifecycleBinder(
    private val owner: LifecycleOwner,
    private val viewModel: MyBaseLifecycleViewModel,
    internal val activity: Activity?,
    fragmentManager: FragmentManager
) {
    /**
     * Declared above init, so it is already assigned when the observers are registered and may
     * fire at once for a value that is already set.
     */
    internal val dialogHelper = LoadingBaseView(fragmentManager, owner)

    init {
        observeDialog()
        observeMessages()
        observeFinish()
    }

    /**
     * 监听Activity关闭事件
     */
    private fun observeFinish() {
        viewModel.finishData_.observe(owner, FinishObserver(this))
    }

    /**
     * 监听并处理Loading框显示
     */
    private fun observeDialog() {
        viewModel.dialogData_.observe(owner, DialogObserver(this))
    }

    /**
     * 监听并处理On某个事件的提示
     */
    private fun observeMessages() {
        viewModel.messageData_.observe(owner, MessageObserver(this))
        viewModel.toastData_.observe(owner, ToastObserver(this))
    }


}
