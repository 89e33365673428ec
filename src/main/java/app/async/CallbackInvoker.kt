/*
 * Wraps an error callback as a no-argument function that reads the shared reference only when
 * invoked.
 */
package app.async

import app.error.TypedException
import kotlin.jvm.internal.Ref

/**
 * callback 实现类
 */
internal class CallbackInvoker(
    //方法
    private val callback: (TypedException) -> Unit,
    //错误
    private val errorRef: Ref.ObjectRef<TypedException>
) : () -> Unit {

    override fun invoke() {
        callback(errorRef.element)
    }
}
