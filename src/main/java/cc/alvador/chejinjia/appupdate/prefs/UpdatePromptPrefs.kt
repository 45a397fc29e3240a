package cc.alvador.chejinjia.appupdate.prefs

import cc.alvador.chejinjia.common.tool.CacheManager

object UpdatePromptPrefs{


    var promptTime: String
        get() = CacheManager.globalCache.getString("app_update_prompt_time") ?: ""
        set(value) {
            CacheManager.globalCache.encodeString("app_update_prompt_time", value)
        }

    var promptVersion: String
        get() = CacheManager.globalCache.getString("app_update_prompt_version") ?: ""
        set(value) {
            CacheManager.globalCache.encodeString("app_update_prompt_version", value)
        }


}
