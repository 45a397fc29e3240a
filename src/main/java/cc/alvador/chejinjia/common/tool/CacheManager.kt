package cc.alvador.chejinjia.common.tool

import cc.alvador.lib.storage.IStorage
import cc.alvador.lib.storage.MmkvStore
import cc.alvador.lib.util.AppUtil
import java.io.File

/**
 * 缓存管理器
 */
object CacheManager {
    /**
     * 初始化用户存储
     */
    fun initUserStorage(uid: String) {
        // Replaces any earlier user store. Reading userGlobalCache before the first call throws
        // UninitializedPropertyAccessException.
        userGlobalCache = MmkvStore(uid, "chejinjia-mmkv", true)
    }

    /**
     * 当前用户存储,仅在初始化uid后可用
     */
    lateinit var userGlobalCache: IStorage
        private set

    /**
     * 本地全局根缓存
     */
    val localCache: IStorage by lazy {
        MmkvStore("local", "chejinjia-mmkv", true)
    }

    /**
     * 获取全局缓存
     */
    val globalCache: IStorage by lazy {
        MmkvStore("global", "chejinjia-mmkv", true)
    }

    /**
     * 磁盘缓存的路径
     */
    private val diskCachePath: String

    init {
        val file = AppUtil.context.cacheDir
        // Resolves to the app cache directory plus "image_manager_disk_cache", e.g.
        // "<cacheDir>/image_manager_disk_cache".
        diskCachePath = file.path + File.separator + "image_manager_disk_cache"
    }

    /**
     * 清除所有缓存
     */
    fun clearAll() {
        MmkvStore.clear(AppUtil.context)
    }
}
