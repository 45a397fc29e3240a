/*
 * Ignores its string input and builds a new list of the HomeDataManager items whose
 * isShowInHomePage is true, so any string emission maps to the current home page entries.
 */
package cc.alvador.chejinjia.main

import cc.alvador.chejinjia.common.entity.HomePageEntity
import cc.alvador.chejinjia.common.manager.HomeDataManager
import io.reactivex.functions.Function

class HomePageEntityFilter : Function<String, ArrayList<HomePageEntity>> {
    companion object {
        val instance = HomePageEntityFilter()
    }

    override fun apply(it: String): ArrayList<HomePageEntity> {
        return HomeDataManager.lazyInstance
                .items
                .filterTo(ArrayList()) {
                    it.isShowInHomePage
                }
    }
}
