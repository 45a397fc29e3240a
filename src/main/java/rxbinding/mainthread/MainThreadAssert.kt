/*
 * Lets reactive view bindings refuse subscriptions made off the main thread.
 */
package rxbinding.mainthread

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

/** Asserts that observers are subscribed on the main thread. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // The observer has to receive onSubscribe before onError, so an empty disposable is handed
        // over first; callers stop when this returns false.
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException(
                "Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
