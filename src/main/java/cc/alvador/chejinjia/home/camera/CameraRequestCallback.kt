/*
 * Parses the raw reply to a camera reception request with RxJava: ResponseParser builds a
 * ReceptionEntity, ResultConsumer acts on it, and ErrorConsumer reports any failure, with the
 * subscription attached to the owner's lifecycle.
 */
package cc.alvador.chejinjia.home.camera

import cc.alvador.chejinjia.common.net.DataCallback
import cc.alvador.lib.lifecycle.extension.attachToLifecycle
import cc.alvador.lib.view2.applySchedulers
import io.reactivex.Observable

class CameraRequestCallback(val owner: ReceptionVehicleDialog) : DataCallback() {
    /**
     * Only resp is parsed, while code and message pass unchanged into ResultConsumer, so a
     * non-1000 code still reaches the dialog together with a parsed entity.
     */
    override fun onResult(code: Int, message: String, resp: String) {
        val observable = Observable.just(resp)
                .map(ResponseParser)
        observable.applySchedulers()
                .subscribe(
                        ResultConsumer(this, code, message),
                        ErrorConsumer(this)
                )
                .attachToLifecycle(owner)
    }

    override fun onError2(code: Int, message: String) {
        super.onError2(code, message)
        owner.showMessage(message)
        owner.dismissLoading()
    }
}
