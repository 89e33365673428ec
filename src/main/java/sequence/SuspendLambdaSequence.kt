/*
 * Each iterator() call starts a fresh run of the same block.
 */
package sequence

class SuspendLambdaSequence<T : Any>(
        private val continuation: suspend SequenceBuilder<T>.() -> Unit
) : Sequence<T> {
    override fun iterator(): Iterator<T> = buildIterator(continuation)
}
