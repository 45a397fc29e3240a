/*
 * Ties a disposable to an owner's lifecycle by registering an observer that disposes it at the
 * chosen event, which defaults to ON_DESTROY.
 */
package cc.alvador.lib.lifecycle.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

fun Disposable.attachToLifecycle(owner: LifecycleOwner, untilEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) {
    owner.lifecycle.addObserver(LifecycleDisposable(this, owner, untilEvent))
}
