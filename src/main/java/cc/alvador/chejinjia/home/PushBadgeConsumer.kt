/*
 * Applies a reloaded home list: it shows the items and marks data loaded, or hides the content
 * when the list is empty. It then stops the refresh indicator after a delay and posts a
 * PushShowBadgeEvent.
 */
package cc.alvador.chejinjia.home

import cc.alvador.chejinjia.common.entity.HomePageEntity
import cc.alvador.chejinjia.common.event.push.PushShowBadgeEvent
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

internal class PushBadgeConsumer(private val homeFragment: HomeFragment) : Consumer<ArrayList<HomePageEntity>> {
    override fun accept(items: java.util.ArrayList<HomePageEntity>) {
        if (items.isEmpty()) {
            homeFragment.hideContent()
        } else {
            homeFragment.showHomeList(items)
            homeFragment.dataLoaded = true
        }
        homeFragment.finishRefreshAfterDelay()
        // Posted on both paths, after the list has been updated.
        EventBus.getDefault().post(PushShowBadgeEvent())
    }
}
