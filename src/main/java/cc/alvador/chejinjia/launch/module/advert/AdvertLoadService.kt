/*
 * IntentService that runs loadAdvert for each intent it receives, on the worker thread
 * IntentService provides.
 */
package cc.alvador.chejinjia.launch.module.advert

import android.app.IntentService
import android.content.Intent

/**
 * 开屏广告请求服务
 */
class AdvertLoadService : IntentService("AdvertLoadService") {

    override fun onHandleIntent(intent: Intent) {
        loadAdvert()
    }

    private fun loadAdvert() {

    }

}
