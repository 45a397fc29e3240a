/*
 * Turns a view's clicks into an Observable. Each subscription installs a ClickDisposable as the
 * view's click listener. It emits Unit for each click until it is disposed, and disposal clears
 * the listener.
 */
package rxbinding.view

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import rxbinding.mainthread.checkMainThread

/**
 * Observable that emits each click of a view.
 */
internal class ViewClickObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {

        if (!checkMainThread(observer)) return

        val listener = ClickDisposable(view, observer)
        // The disposable is handed over before the listener is set, so the observer can cancel
        // before any click arrives.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class ClickDisposable(
            private val view: View,
            private val observer: Observer<in Unit>) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }

}
