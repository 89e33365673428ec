package app.hall

/** Joins two pieces of a path or text, the first one kept as it is. */
object PathUtils {
    @JvmStatic
    fun concat(first: String?, second: String?): String = first.orEmpty() + second.orEmpty()
}
