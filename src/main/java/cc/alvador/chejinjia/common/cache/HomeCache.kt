/*
 * Keeps home page data as strings in CacheManager.getLocalCache2() under fixed keys. Objects are
 * written as JSON through JsonUtils and decoded again on every read. The getters never return
 * null: a missing key or a decode that yields null gives a fresh StatisticsEntity, an empty list
 * or "".
 */
package cc.alvador.chejinjia.common.cache

import cc.alvador.chejinjia.common.entity.HomePageEntity
import cc.alvador.chejinjia.common.entity.StatisticsEntity
import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.lib.util.JsonUtils

/**
 * 首页页面的相关缓存
 */
object HomeCache {

    /**
     * 首页统计数量
     */
    var indexCount: StatisticsEntity
        get() {
            val statistics: StatisticsEntity
            val countStr = CacheManager.getLocalCache2().getString("home_index_count")
            if (null == countStr) {
                statistics = StatisticsEntity()
            } else {
                // If fromJson returns null for the stored text, an empty StatisticsEntity is
                // returned instead.
                statistics = JsonUtils.fromJson(countStr, StatisticsEntity::class.java) ?: StatisticsEntity()
            }
            return statistics
        }
        set(value) {
            CacheManager.getLocalCache2().encodeString("home_index_count", JsonUtils.toJson(value))
        }

    /**
     * 首页数据更新时间
     */
    var updateTime: String
        get() = CacheManager.getLocalCache2().getString("home_index_update_time") ?: ""
        set(value) {
            CacheManager.getLocalCache2().encodeString("home_index_update_time",
                    value)
        }

    /**
     * 业务列表
     */
    var businessList: ArrayList<HomePageEntity>
        get() {
            val list: ArrayList<HomePageEntity>
            val listStr = CacheManager.getLocalCache2().getString("home_index_business_list")
            if (null == listStr) {
                list = ArrayList()
            } else {
                // Each read decodes a new list. Changes to the returned list are kept only once it
                // is assigned back through the setter.
                list = JsonUtils.fromJsonArray(listStr, HomePageEntity::class.java) ?: ArrayList()
            }
            return list
        }
        set(value) {
            CacheManager.getLocalCache2().encodeString("home_index_business_list", JsonUtils.toJson(value))
        }

}
