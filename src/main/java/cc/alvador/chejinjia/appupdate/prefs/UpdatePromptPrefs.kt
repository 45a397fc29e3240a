/*
 * Persists when, and for which version, the update prompt was last shown, using the global cache;
 * a missing value reads back as an empty string.
 */
package cc.alvador.chejinjia.appupdate.prefs

import cc.alvador.chejinjia.common.tool.CacheManager

object UpdatePromptPrefs{


    var promptTime: String
        get() = CacheManager.getGlobalCache2().getString("app_update_prompt_time") ?: ""
        set(value) {
            CacheManager.getGlobalCache2().encodeString("app_update_prompt_time", value)
        }

    var promptVersion: String
        get() = CacheManager.getGlobalCache2().getString("app_update_prompt_version") ?: ""
        set(value) {
            CacheManager.getGlobalCache2().encodeString("app_update_prompt_version", value)
        }


}
