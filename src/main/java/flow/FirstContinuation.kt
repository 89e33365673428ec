package flow

import flowinternal.AbortFlowException
import kotlin.jvm.internal.Ref

public suspend fun <T> Flow<T>.first(): T {
    val ref = Ref.ObjectRef<Any?>()
    val collector = ValueCollector(ref)
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        // Only this call's own abort is swallowed; aborts owned by other collectors keep
        // propagating.
        if (e.owner != collector) throw e
    }
    @Suppress("UNCHECKED_CAST")
    return ref.element as T
}
