/*
 * stripBadge removes the integer "badge" field from a JSON payload and can report its count
 * through the relay. Invalid JSON, or a badge that is missing or cannot be read as an int, returns
 * the input unchanged.
 */
package cc.alvador.chejinjia.push

import cc.alvador.lib.util.AppHelper
import org.json.JSONObject

object PushMessageParser {
    fun stripBadge(json: String, updateBadge: Boolean): String {
        var result = json

        try {
            val obj = JSONObject(json)
            val badgeCount = obj.getInt("badge")
            obj.remove("badge")
            result = obj.toString()

            if (updateBadge) {
                AppHelper.runWithContext { PushRegistry.relay.onBadgeChanged(badgeCount) }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return result
    }
}
