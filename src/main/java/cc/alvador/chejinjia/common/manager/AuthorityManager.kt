/*
 * Keeps the auth token and a device id, reading both from UserCache at creation and writing each
 * change back to it.
 */
package cc.alvador.chejinjia.common.manager

import cc.alvador.chejinjia.common.cache.UserCache
import com.blankj.utilcode.util.DeviceUtils
import java.util.UUID

class AuthorityManager private constructor() {

    var token: String
        get() = authToken
        set(value) {
            this.authToken = value
            UserCache.token = value
        }

    private var authToken: String

    var deviceId: String
        private set

    init {
        authToken = UserCache.token
        deviceId = UserCache.uuid
        if (deviceId.isEmpty()) {
            generateDeviceId()
        }
    }


    /**
     * Clears the token through its setter, so the cache is cleared too, then issues a fresh device
     * id.
     */
    fun resetSession() {
        token = ""
        generateDeviceId()
    }

    //设备id方法
    private fun generateDeviceId() {
        // 生成设备ID
        deviceId = "${DeviceUtils.getAndroidID()}-${UUID.randomUUID()}"
        // Storing it at once lets a later init reuse this id instead of generating another.
        UserCache.uuid = deviceId
    }

    companion object {
        fun getLazyInstance() = manager

        private val manager by lazy { AuthorityManager() }
    }

}
