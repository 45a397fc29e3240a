/*
 * After a successful like or unlike request, updates the colleague tag of the same name by
 * changing its flag and count, then redraws the list; on error it shows the server message.
 */
package cc.alvador.chejinjia.vehicle.tag

import android.app.Activity
import cc.alvador.chejinjia.common.net.StringCallback

class LikeTagCallback(private val activity: VehicleTagActivity, private val tagName: String, private val like: Boolean) : StringCallback() {

    override fun onSuccess(msg: String) {
        activity.setResult(Activity.RESULT_OK)
        // Only the first tag with this name changes, and if none matches, only the result is set.
        val tag = activity.tagColleagueAdapter.data.firstOrNull { it.name == tagName }
        if (tag != null) {
            if (like) {
                tag.isLike = true
                // The weight shown beside the name moves by one, so 3 becomes 4 on like, and
                // unlike from 3 gives 2.
                tag.weight = tag.weight + 1
            } else {
                tag.isLike = false
                tag.weight = tag.weight - 1
            }
            activity.tagColleagueAdapter.data[activity.tagColleagueAdapter.data.indexOf(tag)] = tag
            activity.tagColleagueAdapter.notifyDataSetChanged()
        }
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        activity.showMessage(message)
    }
}
