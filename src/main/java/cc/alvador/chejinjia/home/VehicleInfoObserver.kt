/*
 * Updates brand images when the observed vehicle info changes. Each adapter entry whose hphm and
 * sf both match gets the new brandImg on all its items and is redrawn.
 */
package cc.alvador.chejinjia.home

import androidx.lifecycle.Observer
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity

internal class VehicleInfoObserver(private val homeFragment: HomeFragment) : Observer<TopVehicleInfoEntity> {
    override fun onChanged(it: TopVehicleInfoEntity) {
        val datas = homeFragment.adapter.data
        datas.forEachIndexed { index, homePageEntity ->
            if (it.hphm == homePageEntity.hphm && it.sf == homePageEntity.sf) {
                for (item in homePageEntity.items) {
                    item.brandImg = it.brandImg
                }
                // headerLayoutCount is added because adapter positions count header views first;
                // one header plus index 2 refreshes position 3.
                homeFragment.adapter.notifyItemChanged(homeFragment.adapter.headerLayoutCount + index)
            }
        }
    }
}
