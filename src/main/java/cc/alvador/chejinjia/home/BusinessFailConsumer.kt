/*
 * Applies the home list delivered with a business-failure event. An empty list shows the event's
 * message; otherwise the list is shown and marked loaded. On both paths the refresh indicator is
 * then stopped after a delay.
 */
package cc.alvador.chejinjia.home

import cc.alvador.chejinjia.common.entity.HomePageEntity
import cc.alvador.chejinjia.common.event.home.UpdateHomeBusinessFailEvent
import io.reactivex.functions.Consumer

internal class BusinessFailConsumer(private val homeFragment: HomeFragment, private val event: UpdateHomeBusinessFailEvent) : Consumer<java.util.ArrayList<HomePageEntity>> {
    override fun accept(items: ArrayList<HomePageEntity>) {
        if (items.isEmpty()) {
            homeFragment.showEmptyMessage(event.message)
        } else {
            homeFragment.dataLoaded = true
            homeFragment.showHomeList(items)
        }
        homeFragment.finishRefreshAfterDelay()
    }
}
