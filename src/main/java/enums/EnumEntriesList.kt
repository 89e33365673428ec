/*
 * Wraps an enum's values array as the read-only list behind EnumEntries, and answers position and
 * membership queries by ordinal instead of by scanning.
 */
package enums

import java.io.Serializable
import kotlin.enums.EnumEntries

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    // Each entry sits at its ordinal, so one lookup decides whether the element is in the list.
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) !== element) return -1
        return ordinal
    }

    override fun lastIndexOf(element: T): Int {
        val ordinal = element.ordinal
        // Enum constants are unique, so the last index always equals the first.
        if (entries.getOrNull(ordinal) !== element) return -1
        return ordinal
    }

    override fun contains(element: T): Boolean {
        // getOrNull yields null for an ordinal past the array's end, so the identity check then
        // fails.
        return entries.getOrNull(element.ordinal) === element
    }
}
