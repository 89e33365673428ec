/*
 * Keeps one DownloadTask per URL, sends its progress to weakly held LogCallback listeners on the
 * main thread, and builds the disk paths and the shared OkHttp client the tasks use. init must run
 * first, because it sets downloadDirPath and okHttpClient. download either starts a task or adds a
 * listener to the one already running. The task calls postProgress, which moves onto the main
 * looper and reaches notifyListeners, and that drops the map entry once the result is final.
 * cancel detaches the listeners before it stops the task.
 */
package app.download

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.text2.StringUtils2
import com.veldevio.sirius.SiriusApplication
import com.zenravan.im.android.core.base.utils.StringUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

object DownloadCache {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by the raw URL string, and each value pairs the running task with its listeners.
     * WeakReference lets a listener be collected without unregistering, and a cleared reference is
     * simply skipped.
     */
    private val tasks = ConcurrentHashMap<String, Pair<DownloadTask, MutableList<WeakReference<LogCallback>>>>()
    lateinit var downloadDirPath: String
    private const val timeoutSeconds = 30L
    private const val keepAliveSeconds = 60L
    private const val maxIdleConnections = 3

    lateinit var okHttpClient: OkHttpClient

    /**
     * Runs on the main thread through postProgress. After the entry is removed, the next download
     * call for that URL creates a fresh task.
     */
    fun notifyListeners(url: String, progress: Int, path: String, error: java.lang.Exception?) {
        val entry = tasks[url]
        entry?.second?.forEach { logCallbackWeakReference ->
            logCallbackWeakReference.get()?.log(url, progress, path, error)
        }
        // finished or failed downloads are no longer tracked
        if (progress == 100 && !TextUtils.isEmpty(path)) {
            tasks.remove(url)
        }
        if (error != null) {
            tasks.remove(url)
        }
    }

    /**
     * The folder for one URL is downloadDirPath plus the StringUtils.shaEncrypt value of the URL.
     */
    fun getFilePath(url: String): String {
        val encrypt = StringUtils.shaEncrypt(url)
        val filePath = "$downloadDirPath/$encrypt"
        return filePath
    }

    fun getDownloadPath(url: String): String {
        val encrypt = StringUtils.shaEncrypt(url)
        var fileName = if (url.startsWith("http")) {
            val fileBase = StringUtils2.trim(url).toString()
            StringUtils2.replace(fileBase,"?","",false)
        } else {
            url
        }
        val lastIndex = StringUtils2.lastIndexOf(fileName,"/")
        if (lastIndex > 0 && lastIndex < fileName.length) {
            fileName = fileName.substring(lastIndex + 1)
        }
        val cacheDownloadDir = getFilePath(url)
        return "$cacheDownloadDir/$encrypt" + "_" + fileName
    }

    /**
     * Unknown URLs are ignored. Listeners are cleared first, so any error the task reports after
     * cancelling reaches nobody, yet that error still removes the entry through notifyListeners.
     */
    fun cancel(url: String) {
        val task = tasks[url] ?: return
        task.second.clear()
        task.first.cancel()
    }

    /**
     * A path that exists but is not a directory is deleted and then recreated. mkdirs is tried up
     * to three times, and if all of them fail, init carries on without signalling it.
     */
    fun init(application: SiriusApplication) {
        val downloadDirPath = "${application.filesDir.path}/app_downloads"
        this.downloadDirPath = downloadDirPath
        val downloadDir = File(downloadDirPath)
        // up to three attempts to create the download directory
        if (!downloadDir.exists()) {
            val maxCreate = 3
            var currentCreateCount = maxCreate
            while (true) {
                val mkdirsResult = downloadDir.mkdirs()
                if (mkdirsResult) {
                    break
                }
                currentCreateCount--
                if (currentCreateCount <= 0) {
                    break
                }
            }
        } else {
            if (!downloadDir.isDirectory) {
                downloadDir.delete()
                val maxCreate = 3
                var currentCreateCount = maxCreate
                while (true) {
                    val mkdirsResult = downloadDir.mkdirs()
                    if (mkdirsResult) {
                        break
                    }
                    currentCreateCount--
                    if (currentCreateCount <= 0) {
                        break
                    }
                }
            }
        }
        // All downloads share this client: 30-second connect, read and write timeouts, redirects
        // followed between http and https, and a pool that keeps up to 3 idle connections for 60
        // seconds.
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(timeoutSeconds,TimeUnit.SECONDS)
            readTimeout(timeoutSeconds,TimeUnit.SECONDS)
            writeTimeout(timeoutSeconds,TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            followRedirects(true)
            followSslRedirects(true)
        }
        builder.connectionPool(ConnectionPool(maxIdleConnections,keepAliveSeconds,TimeUnit.SECONDS))
        okHttpClient = builder.build()
    }

    /**
     * Can be called from any thread, such as OkHttp's callback thread. Posting keeps listener
     * calls and map cleanup on the main thread, in the order they were posted.
     */
    fun postProgress(url: String,progress: Int,path:String,error: java.lang.Exception?) {
        mainHandler.post { notifyListeners(url,progress,path,error) }
    }

    /**
     * The first caller for a URL creates and starts the task. Later callers only join its listener
     * list and get the reports that follow, not the earlier ones.
     */
    fun download(url: String, listener: LogCallback) {
        val entry = tasks[url]
        if (entry == null) {
            val downloadTask = DownloadTask(url,this@DownloadCache)
            tasks[url] = Pair(downloadTask, arrayListOf(WeakReference(listener)))
            downloadTask.start()
        } else {
            entry.second.add(WeakReference(listener))
        }
    }
}
