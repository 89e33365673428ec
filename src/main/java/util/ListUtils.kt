package util

/** Small list helpers of the contact sync. */
object ListUtils {
    /** The list's size, or 10 when there is no list (a starting capacity). */
    @JvmStatic
    fun sizeOrDefault(list: Collection<*>?): Int = list?.size ?: 10

    /** The last element of a page: the newest one, pages being sorted by modification time. */
    @JvmStatic
    fun <T> boundaryElement(list: List<T>): T = list.last()
}
