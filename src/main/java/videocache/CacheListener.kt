package videocache

import java.io.File

/**
 * Told how much of a registered video is on disk, from 0 to 100 percent.
 */
fun interface CacheListener {
    fun onCacheAvailable(key: String, cacheFile: File, percentsAvailable: Int)
}
