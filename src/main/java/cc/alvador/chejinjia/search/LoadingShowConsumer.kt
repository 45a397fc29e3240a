/*
 * Ignores the emitted string and fades out the loading layout. LoadingHideListener finishes the
 * hide.
 */
package cc.alvador.chejinjia.search

import cc.alvador.lib.util.AnimUtils
import io.reactivex.functions.Consumer

class LoadingShowConsumer(val activity: SearchVehicleDialog, val onDone: () -> Unit) : Consumer<String> {
    override fun accept(t: String?) {
        AnimUtils.fadeOut(activity.requireView().findViewById(R.id.layoutLoading))
            .onStop(LoadingHideListener(this))
    }
}
