/*
 * String-keyed event bus: getChannel returns one EventImpl per key from a lazily created shared
 * instance, creating the channel on first request. Each channel wraps an EventLiveData whose
 * ProxyObserver compares version counters. When not sticky, it forwards only values set or posted
 * after the observer subscribed. Observers attach under an owner's lifecycle, and removing the
 * last one drops the channel from the map, so a later getChannel with that key builds a fresh
 * channel.
 */
package cc.alvador.lib.lifecycle.bus

import androidx.annotation.MainThread
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import cc.alvador.lib.lifecycle.extension.post

class LiveEventBus {
    private val channels = ArrayMap<String, Event<*>>()

    interface Event<T> {
        @MainThread
        fun observe(owner: LifecycleOwner, observer: Observer<T>)

        fun post(value: T)
    }

    class EventImpl<T>(key: String) : Event<T> {
        private val liveData = EventLiveData<T>(key)

        override fun post(value: T) {
            liveData.post(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
            // Always subscribes non-sticky, so the value already held when observation starts is
            // not delivered.
            liveData.observeSticky(false, owner, observer)
        }
    }

    class EventLiveData<T>(private val key: String) : MutableLiveData<T>() {
        private val observers = hashMapOf<Observer<in T>, ProxyObserver<T>>()

        var version: Int = 0
            private set

        fun observeSticky(sticky: Boolean, owner: LifecycleOwner, observer: Observer<T>) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return
            }

            if (observers.containsKey(observer)) {
                return
            }

            val wrapper = ProxyObserver(
                observer = observer,
                liveData = this@EventLiveData,
                sticky = sticky
            )
            observers[observer] = wrapper
            super.observe(owner, wrapper)
        }

        override fun postValue(value: T) {
            version++
            super.postValue(value)
        }

        /**
         * Accepts either the caller's observer or its ProxyObserver. After removal, the shared
         * instance's channel for this key is removed once no observers remain.
         */
        override fun removeObserver(observer: Observer<in T>) {
            when {
                observer is ProxyObserver<*> -> {
                    super.removeObserver(observer)
                    observers.remove(observer.observer)
                }
                observers.containsKey(observer) -> {
                    observers[observer]?.let { super.removeObserver(it) }
                    observers.remove(observer)
                }
                else -> super.removeObserver(observer)
            }
            if (!hasObservers()) {
                instance.channels.remove(key)
            }
        }

        @MainThread
        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        private class ProxyObserver<T>(
            val observer: Observer<T>,
            private val liveData: EventLiveData<T>,
            private val sticky: Boolean
        ) : Observer<T> {
            private val version = liveData.version

            override fun onChanged(value: T) {
                // Sticky observers receive every dispatch, including the value already held at
                // subscribe time.
                if (sticky) {
                    observer.onChanged(value)
                } else {
                    if (liveData.version > version) {
                        observer.onChanged(value)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getChannel(key: String): Event<T> {
        if (!channels.containsKey(key)) {
            channels[key] = EventImpl<T>(key)
        }
        return channels[key] as Event<T>
    }

    companion object {
        private val instance by lazy { LiveEventBus() }

        fun <T> getChannel(key: String): Event<T> = instance.getChannel(key)
    }
}
