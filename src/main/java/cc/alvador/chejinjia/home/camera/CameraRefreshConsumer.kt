/*
 * RxJava consumer that ignores the emitted string and calls the activity's toCameraAdvert on each
 * emission.
 */
package cc.alvador.chejinjia.home.camera

import io.reactivex.functions.Consumer

internal class CameraRefreshConsumer(private val activity: CameraActivity) : Consumer<String> {
    override fun accept(t: String?) {
        activity.toCameraAdvert()
    }
}
