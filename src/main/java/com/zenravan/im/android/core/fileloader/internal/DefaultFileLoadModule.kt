/*
 * Runs uploads and downloads on a three-thread pool and fans their progress out to every listener
 * waiting on the same key. Requests for a key already in flight only add their listener, so one
 * transfer serves them all. listeners and calls share that key; notify clears both on Success or
 * Failed, and the cancel methods and reset clear them directly. Downloads are written to a .tmp
 * file and renamed into place, so a cached file is always a complete one.
 */
package com.zenravan.im.android.core.fileloader.internal

import android.app.Application
import com.google.gson.JsonParser
import com.zenravan.im.android.core.api.internal.APITokenInterceptor
import com.zenravan.im.android.core.base.utils.StringUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.fileloader.FileLoadModule
import com.zenravan.im.android.core.fileloader.FileLoadState
import com.zenravan.im.android.core.fileloader.LoadListener
import okhttp3.Call
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Uploads media of messages to the IM server ("file/upload", answering {"url": ...}) and downloads
 * them into the app's cache, keyed by the url's hash. Listeners get FileLoadState values with the
 * progress; the key of an upload is its file's md5, of a download its local path.
 */
class DefaultFileLoadModule(
    private val app: Application,
    endpoint: String,
    token: String
) : FileLoadModule {

    private val baseUrl = if (endpoint.endsWith("/")) endpoint else "$endpoint/"
    private val interceptor = APITokenInterceptor(token)
    private val client: OkHttpClient
    /**
     * At most three transfers run at once; further requests wait in the pool's queue.
     */
    private val executor = Executors.newFixedThreadPool(3)
    /**
     * The running OkHttp call per key, kept so that cancelUpload, cancelDownload and reset can
     * cancel it.
     */
    private val calls = ConcurrentHashMap<String, Call>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<LoadListener>>()

    init {
        // The base url is handed to the interceptor before the client is built around it.
        interceptor.addValidEndpoint(baseUrl)
        client = OkHttpClient.Builder().addInterceptor(interceptor).build()
    }

    /**
     * Calls each listener on the main thread or on the transfer thread, as it asks. A terminal
     * state drops the key's listeners and call, so a later request for the same key starts a new
     * transfer.
     */
    private fun notify(key: String, state: FileLoadState, progress: Int, url: String, e: Exception?) {
        val list = listeners[key] ?: return
        for (l in list) {
            if (l.notifyOnUiThread()) {
                android.os.Handler(android.os.Looper.getMainLooper()).post { l.onProgress(state.value, progress, key, url, e) }
            } else {
                l.onProgress(state.value, progress, key, url, e)
            }
        }
        if (state == FileLoadState.Success || state == FileLoadState.Failed) {
            listeners.remove(key)
            calls.remove(key)
        }
    }

    override fun upload(filePath: String, filetype: Int, message: Message, listener: LoadListener) {
        val file = File(filePath)
        // Reads the whole file on the caller's thread to compute the key, before anything is
        // queued.
        val key = md5(file)
        val list = listeners.getOrPut(key) { CopyOnWriteArrayList() }
        list.add(listener)
        // With an upload of the same content already running, the second caller only joins; both
        // listeners get the same progress and result.
        if (list.size > 1) return
        executor.execute {
            notify(key, FileLoadState.Init, 0, filePath, null)
            try {
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type", filetype.toString())
                    .addFormDataPart("session_id", message.sessionId.toString())
                    .addFormDataPart("file", file.name, FileProgressRequestBody(file, object : FileProgressRequestBody.ProgressListener {
                        override fun transferred(num: Long, progress: Int) {
                            notify(key, FileLoadState.Ing, progress, filePath, null)
                        }
                    }))
                    .build()
                val call = client.newCall(Request.Builder().url(baseUrl + "file/upload").post(body).build())
                // Registered only once the request is built, so a cancel that comes before this
                // point finds no call to stop.
                calls[key] = call
                call.execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("upload ${response.code}")
                    // On Success the listeners get the server's url; every other state passes the
                    // local path.
                    val url = JsonParser.parseString(response.body!!.string()).asJsonObject.get("url").asString
                    notify(key, FileLoadState.Success, 100, url, null)
                }
            } catch (e: Exception) {
                // Any error, including a cancelled call or a body without "url", ends as Failed
                // and clears the key.
                notify(key, FileLoadState.Failed, 0, filePath, e)
            }
        }
    }

    private fun md5(file: File): String {
        val digest = java.security.MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        // Two lowercase hex digits per byte, which gives a 32-character key.
        return digest.digest().joinToString("") { String.format("%02x", it) }
    }

    override fun cancelUpload(md5: String) {
        calls.remove(md5)?.cancel()
        // With the listeners gone, notify calls from a transfer still running reach no one.
        listeners.remove(md5)
    }

    override fun download(url: String, message: Message, listener: LoadListener) {
        val dir = File(app.cacheDir, "im/${message.sessionId}")
        // Files are grouped per session under the cache directory, and the local path also serves
        // as the download key.
        val local = File(dir, StringUtils.shaEncrypt(url))
        val key = local.absolutePath
        val list = listeners.getOrPut(key) { CopyOnWriteArrayList() }
        list.add(listener)
        if (list.size > 1) return
        executor.execute {
            // A cached file is reported as Success straight away, with no Init or progress.
            if (local.exists()) {
                notify(key, FileLoadState.Success, 100, url, null)
                return@execute
            }
            notify(key, FileLoadState.Init, 0, url, null)
            try {
                dir.mkdirs()
                val call = client.newCall(Request.Builder().url(url).build())
                calls[key] = call
                call.execute().use { response ->
                    if (response.code == 404) {
                        notify(key, FileLoadState.Expired, 0, url, null)
                        listeners.remove(key)
                        return@execute
                    }
                    if (!response.isSuccessful) throw java.io.IOException("download ${response.code}")
                    val body = response.body!!
                    val total = body.contentLength()
                    // Writing to a .tmp file and renaming it afterwards keeps partial data from
                    // appearing at the local path, which the exists check above treats as done.
                    val tmp = File(dir, local.name + ".tmp")
                    body.byteStream().use { input ->
                        tmp.outputStream().use { output ->
                            val buffer = ByteArray(8 * 1024)
                            var done = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                done += n
                                // Progress is reported only when the length is known; for example,
                                // 250 of 1000 bytes gives 25.
                                if (total > 0) notify(key, FileLoadState.Ing, (done * 100 / total).toInt(), url, null)
                            }
                        }
                    }
                    tmp.renameTo(local)
                    notify(key, FileLoadState.Success, 100, url, null)
                }
            } catch (e: Exception) {
                notify(key, FileLoadState.Failed, 0, url, e)
            }
        }
    }

    override fun cancelDownload(localUrl: String) {
        calls.remove(localUrl)?.cancel()
        listeners.remove(localUrl)
    }

    override fun cancelUploadListener(md5: String) {
        listeners.remove(md5)
    }

    override fun cancelDownloadListener(localUrl: String) {
        listeners.remove(localUrl)
    }

    override fun reset() {
        // Cancels every transfer in flight and forgets all listeners; cancelled calls then fail
        // inside their tasks, which finds no listeners.
        calls.values.forEach { it.cancel() }
        calls.clear()
        listeners.clear()
    }
}
