/*
 * Reads and writes the time of the latest notice click in CacheManager.userStorage under one key.
 */
package cc.alvador.chejinjia.home.prefs

import cc.alvador.chejinjia.common.tool.CacheManager

object HomePrefs {
    /**
     * -1 means no time has been saved yet.
     */
    fun getRecentClickNoticeTime(): Long = CacheManager.userStorage.getLong("home_recent_click_notice_time", -1L)

    fun setRecentClickNoticeTime(time: Long) {
        CacheManager.userStorage.encodeLong("home_recent_click_notice_time", time)
    }
}
