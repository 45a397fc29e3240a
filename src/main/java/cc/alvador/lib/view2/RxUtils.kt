/*
 * RxJava helpers. One disposes a Disposable only if it is not already disposed; the other
 * subscribes on io and observes on the main thread by default.
 */
package cc.alvador.lib.view2

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun Disposable.disposeSafely() {
    if (!isDisposed)
        dispose()
}

/**
 * unsubscribeOn reuses the subscribe scheduler, so upstream teardown also runs off the observing
 * thread.
 */
fun <T> Observable<T>.applySchedulers(
        subscribeScheduler: Scheduler = Schedulers.io(), observeScheduler: Scheduler = AndroidSchedulers.mainThread()): Observable<T> =
        subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .unsubscribeOn(subscribeScheduler)
