/*
 * Adds one throwable to another's suppressed list through reflection. The Method is looked up once
 * in a private holder object, and the helper invokes it only when the lookup found it.
 */
package app.util.exception

import java.lang.reflect.Method

public open class ThrowableHelper {



    /**
     * 将 [exception] 添加到 [cause] 的已抑制异常列表中。
     *
     * 将会使用 [Throwable.addSuppressed]（如果存在的话）。
     */
    public fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the safe call skips the invoke and nothing happens.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}


private object AddSuppressedHolder {
    /**
     * Matches only the single-parameter overload that takes a Throwable. The result is null when
     * no such method exists.
     */
    val addSuppressedMethod: Method? = Throwable::class.java.methods
        .find {
            m -> m.name == "addSuppressed" && m.parameterTypes.size == 1 && m.parameterTypes[0] == Throwable::class.java
        }


    val getSuppressedMethod = Throwable::class.java.methods.find { m -> m.name == "getSuppressed" }

}
