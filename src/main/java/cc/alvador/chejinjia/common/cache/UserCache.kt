/*
 * Keeps the login token, the uuid and the user info in CacheManager.getLocalCache2(). The token
 * and uuid are plain strings that read as "" when absent. The user info is stored as JSON.
 */
package cc.alvador.chejinjia.common.cache

import cc.alvador.chejinjia.common.entity.UserEntity
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.lib.util.JsonUtils

/**
 * 用户信息相关缓存
 */
object UserCache {

    /**
     * 登录返回的token
     */
    var token: String
        get() = CacheManager.getLocalCache2().getString("common_token") ?: ""
        set(value) {
            CacheManager.getLocalCache2().encodeString("common_token", value)
        }

    /**
     * 用户的uuid
     */
    var uuid: String
        get() = CacheManager.getLocalCache2().getString("common_uuid") ?: ""
        set(value) {
            CacheManager.getLocalCache2().encodeString("common_uuid", value)
        }

    /**
     * user_info中是用户信息，详细见UserEntity，这里缓存资料
     */
    var userInfo: UserEntity?
        get() {
            // Null when no user info is stored, otherwise whatever JsonUtils.fromJson makes of
            // it.
            return CacheManager.getLocalCache2().getString("common_user_info")?.let {
                JsonUtils.fromJson(it, UserEntity::class.java)
            }
        }
        set(value) {
            // Assigning null writes nothing, so any user info already stored stays in place.
            value?.let {
                CacheManager.getLocalCache2().encodeString("common_user_info", JsonUtils.toJson(it))
            }
        }

}
