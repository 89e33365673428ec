/*
 * Defers a failure callback behind a no-argument function that reads the reference's current
 * element when invoked.
 */
package app.async

import app.error.TypedFailure
import kotlin.jvm.internal.Ref

internal class ValueCallbackInvoker(
    //方法
    private val callback: (TypedFailure) -> Unit,
    //错误
    private val errorRef: Ref.ObjectRef<TypedFailure>
) : () -> Unit {

    override fun invoke() {
        callback(errorRef.element)
    }
}
