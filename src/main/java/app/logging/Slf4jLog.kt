/*
 * Prints diagnostic lines to standard error and runs a coroutine block in place. runUndispatched
 * calls the block, passes any non-suspended result to completion.tryComplete, then turns the
 * returned state into suspension, a rethrown cause or an unboxed value.
 */
package app.logging

import app.coroutine.Coroutine
import app.coroutine.state.CompletedExceptionally
import app.coroutine.state.Outcome
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object Slf4jLog {
    @JvmStatic
    fun logSlf4j(x: String) {
        System.err.println("SLF4J: $x")
    }

    @JvmStatic
    fun logReportedException(x: String, t: Throwable) {
        System.err.println(x)
        System.err.println("Reported exception:")
        t.printStackTrace()
    }

    // Runs block in place; returns COROUTINE_SUSPENDED while the completion still waits for children.
    @JvmStatic
    fun runUndispatched(completion: Coroutine, receiver: Coroutine, block: (Coroutine, Coroutine) -> Any?): Any? {
        val result = try {
            block(receiver, completion)
        } catch (e: Throwable) {
            // A throw from the block is wrapped so that completion still records it through
            // tryComplete before it is rethrown below.
            CompletedExceptionally(e, false)
        }
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        val state = completion.tryComplete(result)
        if (state === Outcome.WAITING_CHILDREN) {
            return COROUTINE_SUSPENDED
        }
        if (state is CompletedExceptionally) {
            throw state.cause
        }
        return Outcome.unbox(state)
    }
}
