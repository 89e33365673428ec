/*
 * Forwards values while the predicate holds; the first failing value is dropped and ends
 * collection by throwing an exception owned by this collector.
 */
package flow

import flowinternal.AbortFlowException

class TakeWhileCollector(
    private val predicate: suspend (Any?) -> Boolean,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!predicate(value)) {
            throw AbortFlowException(this)
        }
        downstream.emit(value)
    }
}
