package flow

import flowinternal.AbortFlowException
import kotlin.jvm.internal.Ref

public suspend fun <T> Flow<T>.first(): T {
    val ref = Ref.ObjectRef<Any?>()
    // The ref itself marks that nothing was emitted, since the flow cannot emit it.
    ref.element = ref
    val collector = ValueCollector(ref)
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        // Only this call's own abort is swallowed; aborts owned by other collectors keep
        // propagating.
        if (e.owner != collector) throw e
    }
    if (ref.element === ref) throw NoSuchElementException("Expected at least one element")
    @Suppress("UNCHECKED_CAST")
    return ref.element as T
}
