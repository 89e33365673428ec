/*
 * Holds one shared video cache and a table of bearer tokens keyed by URL prefix. init must run
 * first: it stores the Application, builds the cache in a "video-cache" folder under the app cache
 * directory, and wires cacheKeyFor as the key function and buildHeaders as the header source. A
 * registered prefix changes both the cache key and whether Authorization is sent. Before init,
 * getCache throws, while registerSource and addListener do nothing.
 */
package im.media

import android.app.Application
import android.net.Uri
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.base.utils.StringUtils
import java.io.File
import mediapreview2.MediaSource
import videocache.CacheListener
import videocache.VideoCache

object VideoCacheManager {
    private lateinit
    var app: Application

    private var cache: VideoCache? = null
    /**
     * Keeps insertion order. Putting an existing prefix again replaces its token but keeps its
     * original position.
     */
    private val authTokens = LinkedHashMap<String, String>() // URL前缀 → token

    /**
     * 注册(或刷新) URL 前缀对应的 token。
     */
    fun putAuthToken(urlPrefix: String, token: String) {
        authTokens[urlPrefix] = token
    }

    /**
     * Rebuilds the same folder and key that the cache uses, so a hit here is the file the cache
     * wrote. It reads app, so it fails if init has not run.
     */
    fun getCachedFilePath(url: String): String? {
        val cacheDir = File(app.getCacheDir(), "video-cache")
        val key = cacheKeyFor(url)
        val cachedFile = File(cacheDir, key)
        return if (cachedFile.exists()) cachedFile.getAbsolutePath() else null
    }

    // 已注册的 URL 用 id 参数作为缓存 key，其他用 URL 的 sha 摘要
    fun cacheKeyFor(url: String?): String {
        // This is a prefix match against the registered prefixes. A URL starting with any of them
        // uses the id parameter. A null url throws.
        if (url!!.let { u -> authTokens.keys.any { u.startsWith(it) } }) {
            // For example, a registered URL whose query has id=42 gets the key "42". Two such URLs
            // that differ only in other query parameters therefore share one cache entry.
            val id = Uri.parse(url).getQueryParameter("id")
            if (id != null) return id
        }
        // Used for any URL not under a registered prefix, and for a registered URL without an id
        // parameter.
        return StringUtils.shaEncrypt(url)
    }

    // 构建媒体请求的公共请求头
    fun buildHeaders(url: String?): LinkedHashMap<String?, String?> {
        val headers = LinkedHashMap<String?, String?>()
        headers.put(
            "Version",
            AppUtils.instance().getVersionName()
        )
        headers.put(
            "TimeZone",
            AppUtils.instance().getTimeZone()
        )
        headers.put(
            "Device",
            AppUtils.instance().getDeviceName()
        )
        headers.put(
            "Accept-Language",
            AppUtils.instance().getLanguage()
        )
        headers.put(
            "Channel",
            AppUtils.instance().getChannel()
        )
        headers.put("Platform", "Android")
        // DeviceId is added only when the device id is not null.
        AppUtils.instance().getDeviceId()?.let { deviceId ->
            headers.put("DeviceId", deviceId)
        }
        // 白名单：只给以注册前缀开头的 URL 请求添加 Authorization，其他一律不添加
        for ((prefix, token) in authTokens) {
            // Every matching prefix writes the header. When several prefixes match, the last one
            // in insertion order wins.
            if (url!!.startsWith(prefix)) {
                headers.put("Authorization", "Bearer $token")
            }
        }
        return headers
    }

    internal fun getCache(): VideoCache = cache!!

    internal fun registerSource(source: MediaSource, key: String) {
        cache?.register(source, key)
    }

    internal fun addListener(listener: CacheListener) {
        cache?.addListener(listener)
    }

    fun init(app: Application) {
        this.app = app
        // The app field is assigned before taking the lock. Only the cache build and its
        // assignment are guarded.
        synchronized(this) {
            val context = app.applicationContext
            val databaseProvider: VideoCache.Builder = VideoCache.Builder(context)
            databaseProvider.prepare()
            val cacheDirectory: File = File(this.app.getCacheDir(), "video-cache")
            databaseProvider.setCacheDirectory(cacheDirectory)
            databaseProvider.setCacheHandler { cacheKeyFor(it) }
            databaseProvider.setRequestHandler { buildHeaders(it) }
            databaseProvider.finishConfig()
            cache = databaseProvider.build()
        }
    }
}
