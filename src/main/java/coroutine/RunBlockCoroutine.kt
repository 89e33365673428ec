package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.g_2

/**
 * Continuation that runs [block] once with [receiver] and itself as arguments,
 * then hands the block's result through on the following resume.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class RunBlockCoroutine(
    completion: Continuation<Any?>?,
    internal val receiver: Continuation<*>?,
    internal val block: Function2<*, *, *>?
) : g_2(completion) {
    // 0 = not started, 1 = block invoked, 2 = completed
    private var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (state) {
            0 -> {
                // Set before the block runs, so if the block suspends, its later resume takes the
                // pass-through branch.
                state = 1
                result.getOrThrow()
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                // The second resume returns the block's value or rethrows its failure. Any resume
                // after that throws.
                state = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
