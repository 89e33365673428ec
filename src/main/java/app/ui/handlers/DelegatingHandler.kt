package app.ui.handlers

import io.reactivex.functions.Function

/**
 * Hands a stream step to the Kotlin function it wraps (logout's clean-up, a profile or user
 * lookup); kind only tells the call sites apart.
 */
class DelegatingHandler<T : Any, R : Any>(val target: Any, val kind: Int) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R = (target as (Any?) -> Any?).invoke(value) as R
}
