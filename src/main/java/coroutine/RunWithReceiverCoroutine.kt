package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation bound to a [CoroutineContext] that runs [block] once with [receiver]
 * and itself as arguments, then hands the block's result through on the following resume.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class RunWithReceiverCoroutine(
    completion: Continuation<Any?>?,
    context: CoroutineContext?,
    internal val block: Function2<*, *, *>?,
    internal val receiver: Continuation<*>?
) : ContinuationImpl(completion, context) {
    // 0 = not started, 1 = block invoked, 2 = completed
    private var state = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (state) {
            0 -> {
                // Advanced before the block is invoked, so if the block suspends, its later resume
                // reaches the second branch.
                state = 1
                // A failed initial result is rethrown here, and the block never runs.
                result.getOrThrow()
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                // After this step, any further resume throws IllegalStateException.
                state = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
