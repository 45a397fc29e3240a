/*
 * MutableLiveData that counts every set or post in version and hides each observer behind an
 * ObserverWrapper. A wrapper delivers only values set after it was created, so a late subscriber
 * skips the value already held. A map from the caller's observer to its wrapper blocks double
 * registration and lets removeObserver take either form.
 */
package cc.alvador.lib.lifecycle.adapter

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class TrackedLiveData<T> : MutableLiveData<T>() {
    private val observers = hashMapOf<Observer<in T>, ObserverWrapper<T>>()

    /**
     * 每次设置新值时该字段会递增
     * 所有外界要通过LiveData来改变数据时都应该触发它
     */
    var version: Int = 0
        private set


    /**
     * Nothing is registered for an owner already DESTROYED, and a repeated observer is ignored
     * rather than wrapped twice.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        if (observers.containsKey(observer)) {
            return
        }

        val wrapper = ObserverWrapper(
            observer = observer,
            liveData = this@TrackedLiveData
        )
        observers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        if (observers.containsKey(observer)) {
            return
        }

        val wrapper = ObserverWrapper(
            observer = observer,
            liveData = this@TrackedLiveData
        )
        observers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun postValue(value: T) {
        version++
        super.postValue(value)
    }

    /**
     * The map is keyed by the caller's observer, so a wrapper is removed from LiveData directly
     * and its entry is found through its inner observer.
     */
    override fun removeObserver(observer: Observer<in T>) {
        when {
            observer is ObserverWrapper<*> -> {
                super.removeObserver(observer)
                observers.remove(observer.observer)
            }
            observers.containsKey(observer) -> {
                observers[observer]?.let { super.removeObserver(it) }
                observers.remove(observer)
            }
            else -> super.removeObserver(observer)
        }
    }

    @MainThread
    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    private class ObserverWrapper<T>(
        val observer: Observer<in T>,
        private val liveData: TrackedLiveData<T>
    ) : Observer<T> {
        /**
         * Snapshot taken at creation: if version is 3 when wrapped, the held value is skipped, and
         * the next setValue makes it 4 and passes through.
         */
        private val version = liveData.version

        override fun onChanged(value: T) {
            if (liveData.version > version) {
                observer.onChanged(value)
            }
        }
    }
}
