package cc.alvador.chejinjia.common.data

import cc.alvador.lib.util.AppHelper

/**
 * 裁剪缓存路径
 */
object CropCacheConfig {

    /**
     * 图片裁剪缓存路径
     */
    val CACHE_CROP by lazy { AppHelper.context.cacheDir.path + "/crop" }

}
