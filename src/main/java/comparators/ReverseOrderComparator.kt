/*
 * Swaps arguments: compare(1, 2) is 2.compareTo(1), positive; reversed() gives
 * NaturalOrderComparator.
 */
package comparators

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
