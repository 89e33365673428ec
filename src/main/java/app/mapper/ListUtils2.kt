package app.mapper

/**
 * List helpers the app calls from Kotlin and Java. Lists built here are read-only.
 */
object ListUtils2 {
    /** A list of the given elements, in order. */
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()

    /** A list holding the array's elements, in order. */
    @JvmStatic
    fun <T> fromArray(array: Array<out T>): List<T> = array.toList()

    /** The first element, or null for a null or empty list. */
    @JvmStatic
    fun <T> first(list: List<T>?): T? = list?.firstOrNull()

    @JvmStatic
    fun <T> toList(elements: Collection<T>): List<T> = elements.toList()

    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()

    @JvmStatic
    fun <T> toSet(elements: Iterable<T>): Set<T> = elements.toSet()

    /** The elements in the opposite order. */
    @JvmStatic
    fun <T> reversed(elements: Iterable<T>): List<T> = elements.reversed()

    @JvmStatic
    fun <T> toIterable(elements: Iterable<T>): Iterable<T> = elements

    /** Removes every element the predicate matches; true when any was removed. */
    @JvmStatic
    fun <T> removeMatching(list: MutableList<T>, predicate: (T) -> Boolean): Boolean = list.removeAll(predicate)
}
