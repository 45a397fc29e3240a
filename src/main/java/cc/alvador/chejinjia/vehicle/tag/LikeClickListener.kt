/*
 * Handles child clicks in the colleagues' tag list by asking the activity to flip that tag's like
 * state, so an already liked tag sends like = false.
 */
package cc.alvador.chejinjia.vehicle.tag

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class LikeClickListener(private val activity: VehicleTagActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val tagItem = activity.tagColleagueAdapter.data[position]
        activity.updateLike(tagItem.name, !tagItem.isLike)
    }
}
