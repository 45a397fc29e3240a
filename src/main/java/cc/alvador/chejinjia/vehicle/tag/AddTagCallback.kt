/*
 * Applies the outcome of an add-tag request to the open tag screen: success inserts the new tag
 * locally without reloading, and failure shows the server message.
 */
package cc.alvador.chejinjia.vehicle.tag

import android.app.Activity
import cc.alvador.chejinjia.common.net.StringCallback
import cc.alvador.chejinjia.vehicle.entity.VehicleTagEntity

class AddTagCallback(private val activity: VehicleTagActivity, private val tagName: String) : StringCallback() {

    override fun onSuccess(msg: String) {
        activity.setResult(Activity.RESULT_OK)
        val tag = VehicleTagEntity()
        tag.name = tagName
        // Flags the tag as the user's own, so the adapter draws it with the close icon that
        // removes it; index 0 puts it first in that list.
        tag.isCurrentUserCreate = true
        activity.tagMineAdapter.data.add(0, tag)
        activity.tagMineAdapter.notifyDataSetChanged()
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.showMessage(message)
    }
}
