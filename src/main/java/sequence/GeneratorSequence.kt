/*
 * Produces a lazy sequence that starts from seed() and applies getNextValue to each previous
 * element. The first null ends the sequence and is not emitted.
 */
package sequence

internal class GeneratorSequence<T: Any>(
        private val seed: () -> T?,
        private val getNextValue: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        // Only next sets the state back to -1, so repeated hasNext calls never advance. The seed
        // runs once per iterator.
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        private fun calcNext() {
            // For example, seed {1} with next {if (it < 3) it + 1 else null} yields 1, 2 and 3.
            // Once the state is 0, calcNext never runs again and next throws
            // NoSuchElementException.
            nextItem = if (nextState == -2) seed() else getNextValue(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0)
                calcNext()

            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as T
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0)
                calcNext()
            return nextState == 1
        }
    }
}
