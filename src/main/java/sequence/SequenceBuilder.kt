package sequence

abstract class SequenceBuilder<T> {

    /**
     * Supplies one element to the resulting sequence using a suspending call.
     */
    abstract suspend fun yield(value: T)

    /**
     * Yields a complete [iterator]
     * to resulting sequence using suspending calls.
     */
    abstract suspend fun yieldAll(iterator: Iterator<T>)
}
