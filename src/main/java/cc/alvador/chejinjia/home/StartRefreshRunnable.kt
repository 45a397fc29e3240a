/*
 * A Runnable that turns on the swipe-refresh spinner and records when loading started.
 */
package cc.alvador.chejinjia.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class StartRefreshRunnable (val homeFragment: HomeFragment) : Runnable {
    override fun run() {
        homeFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
        // The start time is stored in epoch milliseconds in loadStartTime.
        homeFragment.loadStartTime = System.currentTimeMillis()
    }

}
