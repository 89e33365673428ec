/*
 * Adapts a plain lambda into a LiveData Observer that hands each value to it unchanged.
 */
package app.hall

import androidx.lifecycle.Observer

/**
 * 事件观察者
 */
class EventObserver<T>(val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
