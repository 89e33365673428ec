package videocache

import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/**
 * Holds the disk cache that preloaded video bytes go into. The cache lives in a "video-preload"
 * folder under the configured directory; a second injection keeps the first cache, because a
 * folder may be opened by only one cache at a time.
 */
object VideoPreloadManager {

    var downloadCache: Cache? = null
        private set

    @Synchronized
    fun injectDownloadCache(config: CacheConfig) {
        if (downloadCache != null) return
        val directory = config.directory ?: return
        downloadCache = SimpleCache(File(directory, "video-preload"), NoOpCacheEvictor())
    }
}
