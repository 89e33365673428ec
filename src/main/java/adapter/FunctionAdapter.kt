package adapter

import io.reactivex.functions.Function

/** An Rx mapping step that runs a Kotlin function; [kind] names the call site it was built for. */
class FunctionAdapter<T : Any, R>(private val target: (T) -> R, private val kind: Int) : Function<T, R> {
    override fun apply(t: T): R = target(t)
}
