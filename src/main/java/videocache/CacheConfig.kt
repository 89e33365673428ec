package videocache

import java.io.File

/**
 * Where the video preload cache keeps its files. Made through [CacheBuilder].
 */
class CacheConfig private constructor(val directory: File?) {

    class CacheBuilder {
        // 缓存目录
        var directory: File? = null

        fun build(): CacheConfig = CacheConfig(directory)
    }
}
