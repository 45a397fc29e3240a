/*
 * After the server confirms a removal, drops the first own tag with that name and redraws the
 * list. If no tag matches, only the OK result is set, and errors show the server message.
 */
package cc.alvador.chejinjia.vehicle.tag

import android.app.Activity
import cc.alvador.chejinjia.common.net.StringCallback

class RemoveTagCallback(private val activity: VehicleTagActivity, private val tagName: String) : StringCallback() {

    override fun onSuccess(msg: String) {
        activity.setResult(Activity.RESULT_OK)
        val tag = activity.tagMineAdapter.data.firstOrNull { it.name == tagName }
        if (tag != null) {
            activity.tagMineAdapter.data.remove(tag)
            activity.tagMineAdapter.notifyDataSetChanged()
        }
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.showMessage(message)
    }
}
