/*
 * Sets the launcher icon badge to the unread count it receives plus PushManager2.count, using one
 * shared instance as the consumer.
 */
package cc.alvador.chejinjia.main

import cc.alvador.lib.util.AppHelper
import io.reactivex.functions.Consumer
import me.leolin.shortcutbadger.ShortcutBadger

class BadgeCountConsumer : Consumer<Int> {
    override fun accept(unReadCount: Int) {
        ShortcutBadger.applyCount(AppHelper.context, unReadCount + PushManager2.count)
    }

    companion object {
        val instance = BadgeCountConsumer()
    }
}
