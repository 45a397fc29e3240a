/*
 * Keeps the vehicle search history as one JSON string under a fixed key in user storage;
 * saveHistory writes the whole history and loadHistory reads it back.
 */
package cc.alvador.chejinjia.search.history

import cc.alvador.chejinjia.common.tool.CacheManager
import cc.alvador.lib.util.JsonUtils

//历史存储的key常量
private const val KEY_SEARCH_VEHICLE_HISTORY = "search_vehicle_history"

//提供读取和写入搜索历史的方法
object HistoryStore {
    fun loadHistory(): VehicleHistory {
        // A missing entry or a null parse result both give an empty history, so callers never
        // receive null.
        val src = CacheManager.userStorage.getString(KEY_SEARCH_VEHICLE_HISTORY) ?: return VehicleHistory()
        return JsonUtils.fromJson(src, VehicleHistory::class.java) ?: VehicleHistory()
    }

    fun saveHistory(value: VehicleHistory) {
        CacheManager.userStorage.encodeString(KEY_SEARCH_VEHICLE_HISTORY, JsonUtils.toJson(value))
    }
}
