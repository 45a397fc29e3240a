/*
 * Connects a StatusViewModel to a status view for the owner's lifecycle: constructing the binder
 * subscribes to the LiveData, and each posted pair is turned into exactly one show call chosen by
 * its integer code.
 */
package cc.alvador.chejinjia.common.widget.layoutstatus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * 把 StatusViewModel 的状态绑定到 LayoutStatusView 上
 */
class StatusBinder(lifecycleOwner: LifecycleOwner, layoutStatusView: LayoutStatusView, viewModel: StatusViewModel) {

    init {
        viewModel.statusLiveData.observe(lifecycleOwner, Observer { pair ->
            // 0 空布局，1 错误，2 加载中，3 内容
            when (pair!!.first) {
                // A null text uses the no-argument overload rather than passing any text.
                2 -> if (pair.second == null) layoutStatusView.showLoading() else layoutStatusView.showLoading(pair.second!!)
                // An error pair must carry a message, or the non-null assertion throws.
                1 -> layoutStatusView.showError(pair.second!!)
                3 -> layoutStatusView.showContent()
                0 -> layoutStatusView.showEmpty()
            }
        })
    }
}
