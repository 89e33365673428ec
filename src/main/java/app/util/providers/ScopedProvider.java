/*
 * Lazily computes the wrapped factory's value on the first get and returns that same value on
 * later calls. Volatile fields let calls after the first skip the lock entirely.
 */
package app.util.providers;

import com.google.firebase.perf.FirebasePerformance_Factory;

public final class ScopedProvider<T> implements W7.a_2<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object cachedValue;
    private volatile W7.a_2<T> delegate;

    public static W7.a_2 of(FirebasePerformance_Factory factory) {
        // Calling getClass on a null factory throws NullPointerException, rejecting it up front.
        factory.getClass();
        ScopedProvider scopedProvider = new ScopedProvider<>();
        // The sentinel distinguishes "not yet computed" from a cached null, which is returned like
        // any other value.
        scopedProvider.cachedValue = UNINITIALIZED;
        scopedProvider.delegate = factory;
        return scopedProvider;
    }

    // Double-checked locking; the delegate is released once the value is cached
    @Override
    public final T get() {
        Object value = this.cachedValue;
        if (value != UNINITIALIZED) {
            return (T) value;
        }
        Object result;
        synchronized (this) {
            // Re-read under the lock so two threads racing past the fast path compute the value
            // only once.
            result = this.cachedValue;
            if (result == UNINITIALIZED) {
                result = this.delegate.get();
                // Java monitors are reentrant, so if delegate.get() calls back into this get() on
                // the same thread, a value may already be stored; a different result is treated as
                // a circular dependency.
                Object current = this.cachedValue;
                if (!(current == UNINITIALIZED || current == result)) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                }
                this.cachedValue = result;
                this.delegate = null;
            }
        }
        return (T) result;
    }
}
