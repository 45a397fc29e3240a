/*
 * A child click in the user's own tag list, which is the close icon, requests removal of the tag
 * at that position by its name.
 */
package cc.alvador.chejinjia.vehicle.tag

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class RemoveTagClickListener(private val activity: VehicleTagActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        activity.removeTag(activity.tagMineAdapter.data[position].name)
    }
}
