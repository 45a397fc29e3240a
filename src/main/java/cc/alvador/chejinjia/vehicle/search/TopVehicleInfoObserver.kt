/*
 * When new top vehicle info arrives, finds each list row whose hphm and sf both match it, copies
 * its brand image and model name into that row and redraws the row; null info is ignored.
 */
package cc.alvador.chejinjia.vehicle.search

import androidx.lifecycle.Observer
import cc.alvador.chejinjia.common.entity.TopVehicleInfoEntity
import cc.alvador.chejinjia.vehicle.entity.VehicleItemEntity

class TopVehicleInfoObserver(private val owner: VehicleSearchFragment) : Observer<TopVehicleInfoEntity> {
    override fun onChanged(info: TopVehicleInfoEntity?) {
        owner.run {
            info?.run {
                listAdapter().run {
                    data.forEachIndexed { index, any ->
                        (any as VehicleItemEntity).run {
                            if (hphm == info.hphm && sf == info.sf) {
                                brandImg = info.brandImg
                                modelName = info.modelName
                                // Adapter positions include header views, so the data index is
                                // shifted: index 2 with one header redraws position 3.
                                notifyItemChanged(index + headerLayoutCount)
                            }
                        }
                    }
                }
            }
        }
    }
}
