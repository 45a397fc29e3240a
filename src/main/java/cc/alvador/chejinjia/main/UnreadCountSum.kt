/*
 * Sums unreadCount over every entity in the list, starting from zero, so an empty list gives 0.
 */
package cc.alvador.chejinjia.main

import cc.alvador.chejinjia.common.entity.HomePageEntity
import io.reactivex.functions.Function

class UnreadCountSum : Function<ArrayList<HomePageEntity>, Int> {
    companion object {
        val instance = UnreadCountSum()
    }

    override fun apply(it: ArrayList<HomePageEntity>): Int {
        return it.fold(0, { acc, entity ->
            acc + entity.unreadCount
        })
    }
}
