/*
 * Shows the home list, or the default empty message when it has no items. Unlike
 * BusinessFailConsumer, it does not stop the refresh indicator.
 */
package cc.alvador.chejinjia.home

import cc.alvador.chejinjia.common.entity.HomePageEntity
import io.reactivex.functions.Consumer

internal class HomeListConsumer(private val homeFragment: HomeFragment) : Consumer<ArrayList<HomePageEntity>> {
    override fun accept(items: java.util.ArrayList<HomePageEntity>) {
        if (items.isEmpty()) {
            homeFragment.showEmptyMessage()
        } else {
            homeFragment.dataLoaded = true
            homeFragment.showHomeList(items)
        }
    }
}
