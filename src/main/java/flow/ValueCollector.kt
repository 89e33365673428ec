package flow

import flowinternal.AbortFlowException
import kotlin.jvm.internal.Ref

// Stores the emitted value in the ref and aborts the collection
class ValueCollector(private val ref: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        ref.element = value
        // Throwing right after storing means only the first emitted value is kept.
        throw AbortFlowException(this)
    }
}
