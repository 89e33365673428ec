/*
 * Lazily skips the first count elements of another sequence; nothing is skipped until an iterator
 * first receives a hasNext or next call. Repeated drop calls fold into one DropSequence by adding
 * their counts.
 */
package sequence

internal class DropSequence<T>(
        private val sequence: Sequence<T>,
        private val count: Int
) : Sequence<T>, DroppableSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * For example, dropping 2 from a DropSequence of count 3 gives a single DropSequence of count
     * 5 over the same source. If the sum overflows Int and turns negative, this sequence is
     * wrapped instead, so the init check still passes.
     */
    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        return if (newCount < 0 /* overflow */) DropSequence(this, n) else DropSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        override fun next(): T {
            // skip the elements that are still to be dropped
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            // Skipping stops early if the source runs out, so a source shorter than count yields
            // nothing. For 1..5 with count 2 the iterator returns 3, 4 and 5.
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }
    }
}
