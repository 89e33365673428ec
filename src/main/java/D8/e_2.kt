/*
 * Offers a value to one atomic state field and reports what happened. If the state holds a waiting
 * l_2, that waiter is resumed and the state becomes the completed marker. If the state is the
 * registered marker or a list, the value is queued in a list. e, and invoke which forwards to it,
 * moves any state other than completed to the cancelled marker. Every offer goes through the
 * compare-and-set retry loop in g, and f turns g's codes into h_2 outcomes.
 */
package D8

import A8.A_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import v8.W0_2
import v8.a0_2
import v8.k_2
import v8.l_2

class e_2<R> : k_2(), f_2, W0_2 {

    private var a: a0_2? = null
    private var b: Any? = null

    // Changed only through the field updater, which looks this field up by name
    @Volatile
    private var state: Any? = null

    override fun a(a: a0_2) {
        this.a = a
    }

    override fun b(segment: A_2<*>, index: Int) {}

    override fun c(b: Any?) {
        this.b = b
    }

    /**
     * Only an immediate hand-off to a waiter counts as true; result is not read, and a queued
     * value still returns false.
     */
    override fun d(value: Any?, result: Any?): Boolean =
        g(value) == 0

    // Returns 0 when selected, 1 when registered, 2 when cancelled, 3 when already completed
    private fun g(value: Any?): Int {
        while (true) {
            // The state is read again on each pass because a failed compare-and-set means another
            // thread changed it.
            val current = c.get(this)
            // A waiting l_2 is taken: the state is marked completed and the waiter resumed.
            if (current is l_2) {
                if (c.compareAndSet(this, current, D8.c())) {
                    @Suppress("UNCHECKED_CAST")
                    (current as Continuation<Unit>).resume(Unit)
                    return 0
                }
                continue
            }
            // An a_2 instance is treated the same as the completed marker.
            if (current == D8.c() || current is a_2) {
                return 3
            }
            if (current == D8.b()) {
                return 2
            }
            if (current == D8.d()) {
                // The first queued value replaces the registered marker with a one-element list.
                if (c.compareAndSet(this, current, listOf(value))) {
                    return 1
                }
                continue
            }
            if (current !is List<*>) {
                throw IllegalStateException("Unexpected state: $current")
            }
            // A new list is built rather than the shared one changed, so a concurrent swap makes
            // this compare-and-set fail and the loop retry.
            if (c.compareAndSet(this, current, current + value)) {
                return 1
            }
        }
    }

    /**
     * Repeated calls are harmless: the completed marker is kept, and anything else, cancelled
     * included, becomes cancelled.
     */
    override fun e(cause: Throwable?) {
        while (true) {
            val current = c.get(this)
            if (current === D8.c()) {
                return
            }
            if (c.compareAndSet(this, current, D8.b())) {
                return
            }
        }
    }

    fun f(value: x8.b_2): h_2 {
        val result = g(value)
        return when (result) {
            0 -> h_2.SUCCESSFUL
            1 -> h_2.REREGISTER
            2 -> h_2.CANCELLED
            3 -> h_2.ALREADY_SELECTED
            else -> throw IllegalStateException("Unexpected internal result: $result")
        }
    }

    override fun invoke(cause: Throwable?) {
        e(cause)
    }

    inner class a_2

    private companion object {
        private val c: AtomicReferenceFieldUpdater<e_2<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(e_2::class.java, Any::class.java, "state")
    }
}
