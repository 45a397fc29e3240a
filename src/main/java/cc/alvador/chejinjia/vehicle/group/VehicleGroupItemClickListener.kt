/*
 * Opens the detail screen for a tapped group, taking the item at the clicked position from the
 * fragment's adapter and routing with its name and groupId; the fragment must be attached to an
 * activity.
 */
package cc.alvador.chejinjia.vehicle.group

import android.view.View
import cc.alvador.chejinjia.vehicle.route.VehicleRouter
import cc.alvador.chejinjia.vehicle.entity.LinkmanGroupEntity
import com.chad.library.adapter.base.BaseQuickAdapter

class VehicleGroupItemClickListener(private val fragment: VehicleGroupFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.also { f ->
            (f.getAdapter().data[position] as LinkmanGroupEntity.Group).apply {
                VehicleRouter.buildGroupDetailRoute(name, groupId).navigate(f.activity!!)
            }
        }
    }
}
