/*
 * Remembers, per plate number, when the vehicle-info-changed prompt was last shown. The plate is
 * appended to a fixed key prefix, and the time is stored in the local cache.
 */
package cc.alvador.chejinjia.vehicle.store

import cc.alvador.chejinjia.common.tool.CacheManager

/**
 * 简述：车辆信息变更提示存储
 */
object VehiclePromptStore {
    /**
     * 获取最后一次提示信息的时间
     *
     * @param plateNo 车牌号
     * @return 时间戳(毫秒)
     */
    fun getLastPromptTime(plateNo: String): Long {
        // Each plate gets its own key, so plates are tracked independently.
        return CacheManager.getLocalCache2().getLong("vehicle_last_vehicle_info_changed_prompt_time${plateNo}")
    }

    /**
     * 设置最后一次提示时间
     *
     * @param plateNo 车牌号
     */
    fun setLastPromptTime(plateNo: String) {
        // Records the current wall-clock time in epoch milliseconds.
        CacheManager.getLocalCache2().encodeLong("vehicle_last_vehicle_info_changed_prompt_time${plateNo}",
            System.currentTimeMillis())
    }
}
