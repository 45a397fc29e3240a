/*
 * Turns a swipe-to-refresh gesture into homeFragment.refreshData(true).
 */
package cc.alvador.chejinjia.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener (private val homeFragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        homeFragment.refreshData(true)
    }
}
