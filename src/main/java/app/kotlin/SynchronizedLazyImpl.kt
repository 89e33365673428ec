/*
 * Caches a lazily computed value using double-checked locking. Reads after the value is set skip
 * the lock. The first readers synchronize on this instance, and only one of them runs the
 * initializer.
 */
package app.kotlin

import java.io.Serializable

/**
 * Runs the initializer once under a lock and caches its result.
 */
internal class SynchronizedLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * This is volatile so that a read outside the lock sees a value stored inside it.
     */
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                // This check runs again because another thread may have set the value while this
                // one waited for the lock.
                if (_v2 !== UNINITIALIZED_VALUE) {
                    _v2 as T
                } else {
                    // If the initializer throws, nothing is cached and it is kept, so the next
                    // read tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    /**
     * This never runs the initializer.
     */
    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
