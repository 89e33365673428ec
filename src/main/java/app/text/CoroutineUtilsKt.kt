/*
 * Low-level coroutine and lookup helpers; the file-wide suppression lets it reach internal
 * coroutine classes such as BaseContinuationImpl and ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import collection.IntSparseMap
import coroutine.RunBlockCoroutine
import coroutine.RunWithReceiverCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

fun createCoroutineUnintercepted(
    receiver: Any?,
    completion: Continuation<Any?>,
    block: Function2<Any?, Continuation<Any?>, Any?>
): Continuation<Unit> {
    // A block that is already a BaseContinuationImpl builds its own continuation through create;
    // any other function is wrapped, with RunBlockCoroutine when completion has an empty context
    // and RunWithReceiverCoroutine otherwise.
    val createCoroutineUnintercepted = if (block !is BaseContinuationImpl) {
        val wrapped: CoroutineContext = completion.context
        if (wrapped === EmptyCoroutineContext) {
            RunBlockCoroutine(completion, receiver, block)
        } else {
            RunWithReceiverCoroutine(completion, wrapped, block, receiver)
        }
    } else {
        block.create(receiver, completion)
    }
    return createCoroutineUnintercepted
}

/**
 * Identity is checked first, then equals; two nulls are equal, a null and a non-null are not.
 */
fun objectsEqual(a: Any?, b: Any?): Boolean = a === b || (a != null && a.equals(b))

@Suppress("UNCHECKED_CAST")
fun <T: Any> Continuation<T>.intercept(): Continuation<T> {
    // Only ContinuationImpl instances are intercepted; any other receiver, or a null result,
    // returns the receiver itself.
    return (this as? ContinuationImpl)?.intercepted() as Continuation<T>? ?: this
}

// Index of key + 1 among the keys, or its insertion point when absent
fun IntSparseMap.binarySearchKey(key: Int): Int {
    // The search covers indices below values.size; a miss returns the inverted result, which is
    // the insertion point.
    val index = keys.binarySearch(key + 1, 0, values.size)
    return if (index >= 0) index else index.inv()
}
