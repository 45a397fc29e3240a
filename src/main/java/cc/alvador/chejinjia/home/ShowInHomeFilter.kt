/*
 * Maps any String to a fresh list of the HomeDataManager items that have isShowInHomePage set. The
 * input value is unused.
 */
package cc.alvador.chejinjia.home

import cc.alvador.chejinjia.common.entity.HomePageEntity
import cc.alvador.chejinjia.common.manager.HomeDataManager

internal object ShowInHomeFilter : io.reactivex.functions.Function<String, ArrayList<HomePageEntity>> {
    override fun apply(it: String): ArrayList<HomePageEntity> {
        val items = HomeDataManager.lazyInstance.items
        return items.filterTo(ArrayList()) { it.isShowInHomePage }
    }
}
