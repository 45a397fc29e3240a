package cc.alvador.chejinjia.common.tool

import cc.alvador.lib.storage.KeyValueStore
import cc.alvador.lib.storage.MmkvStore
import cc.alvador.lib.util.AppHelper
import java.io.File

/**
 * 缓存管理器
 * 各存储使用前须先调用MmkvStore.initialize(context)
 */
object CacheManager {
    /**
     * 初始化用户存储
     */
    fun initUserStorage(uid: String) {
        // Replaces any earlier user store. Reading userStorage before the first call throws
        // UninitializedPropertyAccessException.
        userStorage = MmkvStore(uid, "chejinjia-mmkv", true)
    }

    /**
     * 当前用户存储,仅在初始化uid后可用
     */
    lateinit var userStorage: KeyValueStore
        private set

    /**
     * 本地全局根缓存
     */
    private val localCache: KeyValueStore by lazy {
        MmkvStore("local", "chejinjia-mmkv", true)
    }

    fun getLocalCache2() = localCache

    /**
     * 获取全局缓存
     */
    private val globalCache: KeyValueStore by lazy {
        MmkvStore("global", "chejinjia-mmkv", true)
    }

    fun getGlobalCache2() = globalCache

    /**
     * 磁盘缓存的路径
     */
    private val diskCachePath: String

    init {
        val file = AppHelper.context.cacheDir
        // Resolves to the app cache directory plus "image_manager_disk_cache", e.g.
        // "<cacheDir>/image_manager_disk_cache".
        diskCachePath = file.path + File.separator + "image_manager_disk_cache"
    }

    /**
     * 清除所有缓存
     */
    fun clearAll() {
        // Deletes the image disk cache; the MMKV stores (token, environment, guide version) stay.
        File(diskCachePath).deleteRecursively()
    }
}
