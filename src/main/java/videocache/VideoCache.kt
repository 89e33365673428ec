package videocache

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import mediapreview2.MediaSource
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Disk cache for videos fetched by URL. A registered source is downloaded whole into the cache
 * directory, under the file name the cache handler gives its URL, with the request handler's
 * headers; listeners hear the progress on the main thread. Made through [Builder].
 */
class VideoCache private constructor(
    private val cacheDirectory: File,
    private val cacheHandler: (String) -> String,
    private val requestHandler: (String) -> Map<String?, String?>
) {

    private val client = OkHttpClient()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<CacheListener>()

    fun addListener(listener: CacheListener) {
        listeners.add(listener)
    }

    /**
     * Queues the source's URL for download; one already on disk is reported complete at once.
     */
    fun register(source: MediaSource, key: String) {
        val url = source.url
        val file = File(cacheDirectory, cacheHandler(url))
        if (file.exists()) {
            notifyListeners(key, file, 100)
            return
        }
        executor.execute { download(url, key, file) }
    }

    private fun download(url: String, key: String, file: File) {
        if (file.exists()) {
            notifyListeners(key, file, 100)
            return
        }
        val builder = Request.Builder().url(url)
        for ((name, value) in requestHandler(url)) {
            if (name != null && value != null) builder.header(name, value)
        }
        val temp = File(cacheDirectory, file.name + ".download")
        try {
            client.newCall(builder.build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return
                val total = body.contentLength()
                var done = 0L
                var reported = -1
                body.byteStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) {
                                val percent = (done * 100 / total).toInt()
                                if (percent != reported && percent < 100) {
                                    reported = percent
                                    notifyListeners(key, temp, percent)
                                }
                            }
                        }
                    }
                }
            }
            if (temp.renameTo(file)) notifyListeners(key, file, 100)
        } catch (e: java.io.IOException) {
            temp.delete()
        }
    }

    private fun notifyListeners(key: String, file: File, percent: Int) {
        mainHandler.post {
            for (listener in listeners) listener.onCacheAvailable(key, file, percent)
        }
    }

    class Builder(private val context: Context) {
        private var cacheDirectory: File? = null
        private var cacheHandler: ((String) -> String)? = null
        private var requestHandler: ((String) -> Map<String?, String?>)? = null

        /** Starts from the defaults: "video-cache" under the app's cacheDir, URL hash names, no headers. */
        fun prepare() {
            cacheDirectory = File(context.cacheDir, "video-cache")
            cacheHandler = { url -> Integer.toHexString(url.hashCode()) }
            requestHandler = { emptyMap() }
        }

        fun setCacheDirectory(directory: File) {
            cacheDirectory = directory
        }

        /** Names the cached file of a URL. */
        fun setCacheHandler(handler: (String) -> String) {
            cacheHandler = handler
        }

        /** Gives the request headers for a URL. */
        fun setRequestHandler(handler: (String) -> Map<String?, String?>) {
            requestHandler = handler
        }

        /** Makes the cache directory. */
        fun finishConfig() {
            cacheDirectory!!.mkdirs()
        }

        fun build(): VideoCache = VideoCache(cacheDirectory!!, cacheHandler!!, requestHandler!!)
    }
}
