/*
 * ASCII-only string helpers, plus array printing and clearing used by collection code.
 */
package app.text

import app.mapper.ArrayBackedList

internal fun Array<out Any?>.arrayToString(offset: Int, length: Int, arrayThis: ArrayBackedList<*>): String {
    // Capacity guesses about three characters per element plus the brackets; an element that is
    // the owning list prints as a placeholder instead of recursing into itself.
    val sb = StringBuilder(2 + 3 * length)
    sb.append("[")
    for (i in 0 until length) {
        if (i > 0) {
            sb.append(", ")
        }
        val element = this[offset + i]
        if (element === arrayThis) sb.append("(this Collection)") else sb.append(element)
    }
    sb.append("]")
    return sb.toString()
}

// Case folding covers ASCII letters only
fun String.equalsIgnoreCase(other: String): Boolean {
    val length = this.length
    if (this === other) {
        return true
    }
    if (length != other.length) {
        return false
    }
    for (i in 0 until length) {
        val c1 = this[i]
        val c2 = other[i]
        if (c1 != c2) {
            // Setting bit 0x20 lowercases ASCII letters, and subtracting 97 maps 'a'..'z' to
            // 0..25; anything else lands at 26 or above, including wrapped negatives. Example: 'Q'
            // and 'q' both give 16 and match, while '@' gives -1, wraps high and fails.
            val folded = ((c1.code or 0x20) - 97).toChar()
            if (folded >= '\u001a' || folded != ((c2.code or 0x20) - 97).toChar()) {
                return false
            }
        }
    }
    return true
}

fun Array<Any?>.fillWithNull(fromIndex: Int, toIndex: Int) {
    // Clears fromIndex inclusive to toIndex exclusive; an empty or reversed range does nothing.
    for (i in fromIndex until toIndex) {
        this[i] = null
    }
}

fun String.toLowerAscii(): String {
    val length = this.length
    var index = 0
    // Returns the same instance when no uppercase letter is present; otherwise copies once from
    // the first one and flips bit 32 on each A–Z. Example: 'Q' is 81, and 81 xor 32 = 113, which
    // is 'q'.
    while (index < length) {
        val c = this[index]
        if (c in 'A'..'Z') {
            var d: Int
            val array = this.toCharArray()
            for (i in index until length) {
                d = array[i].code
                if (d in 'A'.code..'Z'.code) {
                    d = d xor 32
                    array[i] = d.toChar()
                }
            }
            return String(array)
        }
        index++
    }
    return this
}

fun String.toUpperAscii(): String {
    val length = this.length
    var index = 0
    // Same scan as toLowerAscii, but for a–z, flipping them to uppercase; a string without
    // lowercase letters is returned as is.
    while (index < length) {
        val c = this[index]
        if (c in 'a'..'z') {
            var d: Int
            val array = this.toCharArray()
            for (i in index until length) {
                d = array[i].code
                if (d in 'a'.code..'z'.code) {
                    d = d xor 32
                    array[i] = d.toChar()
                }
            }
            return String(array)
        }
        index++
    }
    return this
}
