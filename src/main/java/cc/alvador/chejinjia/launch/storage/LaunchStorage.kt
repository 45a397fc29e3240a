/*
 * Keeps launch-module values in CacheManager's global cache, and each property reads or writes its
 * own key on every access with no copy held in memory. A missing string reads as empty, except
 * currentEnvUrl, which reads as dev. getAdvertBitmap decodes the bytes stored under advert_bitmap.
 */
package cc.alvador.chejinjia.launch.storage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cc.alvador.chejinjia.common.tool.CacheManager

object LaunchStorage {

    var lastUserPhone: String
        get() = CacheManager.getGlobalCache2().getString("launch_last_user_phone") ?: ""
        set(value) {
            CacheManager.getGlobalCache2().encodeString("launch_last_user_phone", value)
        }

    var guideVersion: String
        get() = CacheManager.getGlobalCache2().getString("launch_guide_version") ?: ""
        set(value) {
            CacheManager.getGlobalCache2().encodeString("launch_guide_version", value)
        }

    var currentEnvUrl: String
        get() = CacheManager.getGlobalCache2().getString("launch_app_current_env_url") ?: "dev"
        set(value) {
            CacheManager.getGlobalCache2().encodeString("launch_app_current_env_url", value)
        }

    fun getAdvertBitmap(): Bitmap? {
        // A new Bitmap is decoded on every call; nothing is kept between calls.
        val data = CacheManager.getGlobalCache2().getBytes("advert_bitmap")
        // A missing or empty array means no advert was cached; decodeByteArray also returns null
        // for data it cannot decode.
        if (data == null || data.isEmpty()) return null
        return BitmapFactory.decodeByteArray(data, 0, data.size)
    }
}
