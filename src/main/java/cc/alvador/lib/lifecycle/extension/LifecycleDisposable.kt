/*
 * Observes an owner's lifecycle and disposes one Disposable when the chosen event arrives.
 * Construction fails on an owner that is already destroyed, because no later callback would come
 * to dispose it. onDestroy disposes whatever untilEvent is, so destruction is the fallback.
 * ON_PAUSE and ON_STOP dispose earlier. Any other event, such as ON_START, waits for destroy.
 */
package cc.alvador.lib.lifecycle.extension

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cc.alvador.lib.view2.disposeSafely
import io.reactivex.disposables.Disposable

class LifecycleDisposable(private val disposable: Disposable, owner: LifecycleOwner, private val untilEvent: Lifecycle.Event) : DefaultLifecycleObserver {

    init {
        // Checked against the owner passed in, before any observer is added, so the extension's
        // addObserver call is never reached.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED)
            throw IllegalStateException("Lifecycle has ended!")
    }
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // No untilEvent check here, so every instance disposes by destroy at the latest.
        disposable.disposeSafely()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (untilEvent == Lifecycle.Event.ON_PAUSE)
            disposable.disposeSafely()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (untilEvent == Lifecycle.Event.ON_STOP)
            disposable.disposeSafely()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
}
