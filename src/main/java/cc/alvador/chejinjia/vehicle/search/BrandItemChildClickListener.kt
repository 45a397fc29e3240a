/*
 * Forwards each child-view click from a BaseQuickAdapter list to the owning VehicleSearchFragment,
 * passing only the clicked view and position.
 */
package cc.alvador.chejinjia.vehicle.search

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class BrandItemChildClickListener(private val owner: VehicleSearchFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        owner.onItemChildClick(view, position)
    }
}
