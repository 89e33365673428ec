package functions

import io.reactivex.functions.Function

/**
 * The Rx mapping step (io.reactivex Function) the app's multi-purpose callback adapters implement:
 * apply maps one value, and the adapter's kind picks how. Used with map/flatMap; a flatMap caller
 * casts it to the Publisher-returning Function it needs. Java callers implement Function.
 */
typealias ActivityResultHandler = Function<Any?, Any?>

/**
 * This step as the Publisher-returning mapper flatMap takes; the kind the caller built it with must return a
 * Publisher of R from apply (an unchecked cast: a wrong kind fails when flatMap reads the result).
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> ActivityResultHandler.asFlatMapper(): Function<T, org.reactivestreams.Publisher<R>> =
    this as Function<T, org.reactivestreams.Publisher<R>>
