/*
 * Passes list row clicks to the camera activity's onItemClicked with the raw adapter position; the
 * adapter and view arguments are not used.
 */
package cc.alvador.chejinjia.home.camera

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class CameraItemClickListener(private val activity: CameraActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        activity.onItemClicked(position)
    }
}
