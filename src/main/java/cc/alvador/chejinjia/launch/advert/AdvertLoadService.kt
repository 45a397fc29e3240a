/*
 * An IntentService whose worker thread receives each started intent in onHandleIntent.
 */
package cc.alvador.chejinjia.launch.advert

import android.app.IntentService
import android.content.Intent

class AdvertLoadService() : IntentService("AdvertLoadService") {
    override fun onHandleIntent(intent: Intent) {
        //暂不做处理
    }

}
