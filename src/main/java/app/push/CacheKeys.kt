package app.push

/**
 * Keys for cached and stored values: the prefix followed by the id, e.g. key(7, "plot/") gives
 * "plot/7".
 */
object CacheKeys {
    @JvmStatic
    fun key(id: Long, prefix: String): String = prefix + id
}
