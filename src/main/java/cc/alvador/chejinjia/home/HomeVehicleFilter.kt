/*
 * An RxJava mapping step that ignores its String input. It returns a new list of the
 * HomeDataManager items flagged isShowInHomePage, in their original order.
 */
package cc.alvador.chejinjia.home

import cc.alvador.chejinjia.common.entity.HomePageEntity
import cc.alvador.chejinjia.common.manager.HomeDataManager

internal object HomeVehicleFilter : io.reactivex.functions.Function<String, java.util.ArrayList<HomePageEntity>> {
    override fun apply(it: String): ArrayList<HomePageEntity> {
        val items = HomeDataManager.getLazyInstance().items
        return items.filterTo(ArrayList()) { it.isShowInHomePage }
    }
}
