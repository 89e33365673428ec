package app.kotlin

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property first First value.
 * @property second Second value.
 */
data class Pair<A, B>(
    val first: A,
    val second: B
) : Serializable {

    /**
     * Prints both components in parentheses, e.g. Pair(1, "x") gives "(1, x)".
     */
    override fun toString(): String = "($first, $second)"
}
