/*
 * A MutableLiveData that delivers each set or posted value once per lifecycle owner instead of
 * replaying it. Observers are grouped into one ObserverWrapper per owner, and forever observers
 * share one kept under the process lifecycle owner. setValue and postValue mark every wrapper
 * pending. A wrapper forwards a value only while its flag is set, then clears the flag.
 */
package app.toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent2<T> : MutableLiveData<T>() {

    /**
     * Registered with the base LiveData once per owner, and all observers added to it share one
     * pending flag.
     */
    inner class ObserverWrapper(observer: Observer<in T>) : Observer<T> {

        private val observers: MutableSet<Observer<in T>> = mutableSetOf()

        private val pending = AtomicBoolean(false)

        init {
            observers.add(observer)
        }

        fun addObserver(observer: Observer<in T>) = observers.add(observer)

        override fun onChanged(value: T) {
            // compareAndSet lets only the first dispatch after a set consume the flag, so a
            // redelivery, such as on reactivation, is dropped. A value set while the owner is
            // inactive stays pending and arrives once later.
            if (pending.compareAndSet(true, false)) {
                observers.forEach {
                    it.onChanged(value)
                }
            }
        }

        fun removeObserver(observer: Observer<in T>) = observers.remove(observer)

        fun markPending() {
            pending.set(true)
        }
    }

    private val wrappers: MutableMap<LifecycleOwner, ObserverWrapper> = ConcurrentHashMap()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        wrappers[owner].run {
            when (this) {
                null -> {
                    // Seems this is the first time the owner is observing, let's subscribe to events
                    // for the LiveData using a custom wrapper.
                    wrappers[owner] = ObserverWrapper(observer).also {
                        super.observe(owner, it)
                    }
                    // Drops the owner's wrapper from the map when the owner is destroyed.
                    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) wrappers.remove(owner)
                    })
                }
                else -> {
                    // We observed this before, just register the new observer.
                    addObserver(observer)
                }
            }
        }
    }

    override fun observeForever(observer: Observer<in T>) {
        // ProcessLifecycleOwner serves only as the map key. The wrapper is attached with no
        // lifecycle.
        wrappers[ProcessLifecycleOwner.get()].run {
            when (this) {
                null -> {
                    // First forever observer: subscribe through a custom wrapper kept
                    // under the process lifecycle owner.
                    wrappers[ProcessLifecycleOwner.get()] = ObserverWrapper(observer).also {
                        super.observeForever(it)
                    }
                }
                else -> {
                    // We registered this before, just register the new observer.
                    addObserver(observer)
                }
            }
        }
    }

    override fun postValue(value: T?) {
        // Flags are set before the base call. A posted value is dispatched later on the main
        // thread, and the flags stay set until then.
        wrappers.forEach {
            it.value.markPending()
        }
        super.postValue(value)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Drops the observer from every wrapper that holds it, while the wrappers stay registered.
        wrappers.forEach {
            it.value.removeObserver(observer)
        }
        super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        wrappers.remove(owner)
        super.removeObservers(owner)
    }

    override fun setValue(value: T?) {
        wrappers.forEach {
            it.value.markPending()
        }
        super.setValue(value)
    }

}
