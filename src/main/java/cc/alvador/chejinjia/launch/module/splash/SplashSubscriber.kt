/*
 * Consumer whose accept ignores its string and clears the HttpCache instance.
 */
package cc.alvador.chejinjia.launch.module.splash

import b.a.e.f
import cc.alvador.chejinjia.common.http.cache.HttpCache

object SplashSubscriber:f<String>{
    override fun accept(t: String) {
        HttpCache.getInstance()
                .clear()
    }
}
