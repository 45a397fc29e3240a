package cc.alvador.lib.lifecycle.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

open class BaseLifecycleViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * Kept in the ViewModel, so it is shared by each activity instance that gets this same
     * ViewModel through the provider.
     */
    private var initialized = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if(!initialized){
            // onCreate fires once per owner that registers this ViewModel. Because of the flag,
            // onFirstCreate runs once per ViewModel instance, e.g. once across two owners.
            onFirstCreate(owner)
            initialized = true
        }
    }

    open fun onFirstCreate(owner: LifecycleOwner){
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
