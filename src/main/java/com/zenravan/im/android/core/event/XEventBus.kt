/*
 * Delivers values posted under a string key to the Observers registered for that key, always on
 * the main thread. post runs dispatch directly when it is called on the main looper, and otherwise
 * queues it on a main-thread Handler. Registrations live in a concurrent map of copy-on-write
 * lists, so observers added or removed during a dispatch do not affect the iteration already
 * running. The lifecycle overload registers the observer and attaches a LifecycleEventObserver
 * that unregisters it on ON_DESTROY.
 */
package com.zenravan.im.android.core.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * App-wide event bus keyed by string. Observers get every value posted after they start
 * observing (nothing sticky), always on the main thread. An observer bound to a LifecycleOwner is
 * removed when the owner is destroyed.
 */
object XEventBus {

    /**
     * Key to its observers; the cast in observe lets one map hold observers of any value type.
     */
    private val observers = ConcurrentHashMap<String, CopyOnWriteArrayList<Observer<Any?>>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun <T> observe(key: String, observer: Observer<T>) {
        @Suppress("UNCHECKED_CAST")
        observers.getOrPut(key) { CopyOnWriteArrayList() }.add(observer as Observer<Any?>)
    }

    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, key: String, observer: Observer<T>) {
        // An owner that is already destroyed would never send ON_DESTROY again, so registering it
        // would leave the observer in place for good.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        observe(key, observer)
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removes the bus observer first, then this lifecycle hook, so nothing refers
                    // to the owner after it is destroyed.
                    unObserve(key, observer)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    @JvmStatic
    fun <T> unObserve(key: String, observer: Observer<T>) {
        observers[key]?.remove(observer as Observer<*>)
    }

    @JvmStatic
    fun post(key: String, value: Any?) {
        // Posting from the main thread delivers before post returns; from any other thread,
        // delivery happens later, in Handler queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(key, value)
        } else {
            mainHandler.post { dispatch(key, value) }
        }
    }

    private fun dispatch(key: String, value: Any?) {
        // A key that has never been observed has no list, so the value is dropped.
        observers[key]?.forEach { it.onChanged(value) }
    }
}
