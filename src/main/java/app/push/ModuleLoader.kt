/*
 * Static helpers that Java can call through the companion: a hash-combining step, a null-checked
 * layout inflation, and two appends that return the builder's full text.
 */
package app.push

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Intrinsics

/** Inflation and string helpers shared by the list adapters. */
class ModuleLoader {
    companion object {
        @JvmStatic
        fun hashStep(value: Int, add: Int, multiplier: Int): Int {
            // Int.hashCode returns the value itself, so value 3, add 1 and multiplier 31 give (3 +
            // 1) * 31 = 124; overflow wraps silently.
            return (value.hashCode() + add) * multiplier
        }

        // Checks parent as Kotlin checks a non-null parameter named paramName, then inflates the layout.
        @JvmStatic
        fun inflateView(parent: ViewGroup?, paramName: String, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            Intrinsics.checkNotNullParameter(parent, paramName)
            return LayoutInflater.from(parent!!.context).inflate(layoutId, root, attachToRoot)
        }

        @JvmStatic
        fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            // Returns all the text accumulated in the builder, not just the part appended here.
            return builder.toString()
        }

        @JvmStatic
        fun appendIntString(builder: StringBuilder, value: Int, suffix: String): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }
    }
}
