/*
 * A consumer for a Long emission whose value is ignored. Each emission re-enables the
 * swipe-refresh layout and stops its spinner.
 */
package cc.alvador.chejinjia.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Consumer

internal class RefreshEnabledConsumer(private val homeFragment: HomeFragment) : Consumer<Long> {
    override fun accept(it: Long) {
        homeFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = true
        homeFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
}
