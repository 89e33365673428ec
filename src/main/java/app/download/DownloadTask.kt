/*
 * Downloads one URL into a temporary file, moves it to its final cache path and posts progress to
 * DownloadCache. The constructor derives the same paths as DownloadCache.getFilePath and
 * getDownloadPath and creates the folder. start then either reports an existing result at once or
 * enqueues an OkHttp call whose callback streams the body. Every state change goes through report,
 * which posts the progress, the visible path and any error. cancel may come from another thread
 * and stops the stream loop through the running flag.
 */
package app.download

import app.errors.DownloadException
import app.hall.PathUtils
import app.lantaria.CollectionUtils
import app.text2.StringUtils2
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zenravan.im.android.core.base.utils.StringUtils
import com.zenravan.im.android.core.exception.CodeMsgException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealCall

class DownloadTask(private val url: String, cache: DownloadCache) {

    private var call: RealCall? = null
    /**
     * Starts true. Once cancel clears it, the read loop stops and a download of unknown length is
     * no longer treated as complete.
     */
    private val running = AtomicBoolean(true)
    private val cacheDir: File
    private val targetFile: File
    private val tempFile: File
    private val zipFile: File

    init {
        val fileSufix = StringUtils.shaEncrypt(url)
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
        cacheDir = File(cache.getFilePath(url))
        // mkdirs returns false when the folder already exists, so in that case all three attempts
        // run before the loop ends.
        var maxCreate = 3
        while (true) {
            if (cacheDir.mkdirs()) {
                break
            }
            maxCreate--
            if (maxCreate <= 0) {
                break
            }
        }
        val downloadPath = cache.getDownloadPath(url)
        targetFile = File(downloadPath)
        // tempFile receives the bytes during the transfer, and zipFile is the path passed to
        // CollectionUtils.uz for names ending in zip.
        tempFile = File(PathUtils.concat(downloadPath,".tmp"))
        zipFile = File(PathUtils.concat(downloadPath,"_zip"))
    }

    /**
     * Cancels the OkHttp call if it is still active, then clears running so a read loop in
     * progress stops at its next check.
     */
    fun cancel() {
        if (call != null && !call!!.isCanceled()) {
            call!!.cancel()
        }
        running.set(false)
        call = null
    }

    /**
     * The path stays empty until the result exists on disk, so listeners can tell a finished file
     * by progress 100 together with a non-empty path.
     */
    fun report(progress: Int, error: java.lang.Exception?) {
        val logUrl = url
        // zip downloads report the extracted directory instead of the archive
        val path =
            if (targetFile.absolutePath.endsWith("zip",false)) {
                if (zipFile.exists()) zipFile.absolutePath else ""
            } else {
                if (targetFile.exists()) targetFile.absolutePath else ""
            }
        DownloadCache.postProgress(logUrl, progress, path, error)
    }

    fun start() {
        report(0,null)
        // An earlier download is reused: a plain file only needs targetFile, while a name ending
        // in zip also needs zipFile. Reporting 100 with a path removes the cache entry.
        if (targetFile.exists() && (!targetFile.absolutePath.endsWith("zip",false) || zipFile.exists())) {
            report(100,null)
            return
        }
        val builder = Request.Builder().url(url)
        var finished = 0L
        // A leftover temp file is replaced by an empty one, so the transfer always starts at byte
        // 0.
        if (tempFile.exists() && (!tempFile.delete() || !tempFile.createNewFile())) {
            report(0, DownloadException(tempFile, "create Failed"))
        }
        call = (DownloadCache.okHttpClient.newCall(builder.build()) as RealCall)

        call?.let {
            FirebasePerfOkHttpClient.enqueue(it, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    report(0, e)
                }

                override fun onResponse(call: Call, response: Response) {
                    val code = response.code
                    if (code in 200..299) {
                        if (response.body == null) {
                            report(0, FileNotFoundException())
                            return
                        }
                        report(0, null)
                        val fos = FileOutputStream(tempFile)
                        val inputStream = response.body!!.byteStream()
                        try {
                            // Reads in 262144-byte chunks (1 shl 18) and posts a report after each
                            // chunk.
                            val byteArray = ByteArray(1 shl 18)
                            var readLength = 0
                            // contentLength is -1 when the length is unknown. Such a download is
                            // complete when the stream ends without a cancel.
                            val total: Long = response.body!!.contentLength()
                            while (running.get() && inputStream.read(byteArray).also { readLength = it } != -1) {
                                fos.write(byteArray, 0, readLength)
                                finished += readLength
                                // Example: 131072 of 524288 bytes gives 0.25 * 100 = 25. A
                                // download of unknown length reports 0 until it ends.
                                report(if (total > 0) ((finished * 1f / total) * 100f).toInt() else 0, null)
                            }
                            fos.flush()
                            // only a complete download is moved into place
                            if (finished == total || (total < 0 && running.get())) {
                                val r = tempFile.renameTo(targetFile)
                                if (r) {
                                    Thread.sleep(200)
                                    if (targetFile.absolutePath.endsWith("zip",false)) {
                                        val resolve = zipFile.absolutePath
                                        // The Boolean result decides between reporting 100 and
                                        // reporting an error, and report shows zipFile's path only
                                        // if that file exists.
                                        val success = CollectionUtils.uz(targetFile.absolutePath,resolve)
                                        if (success) {
                                            report(100, null)
                                        } else {
                                            report(((finished * 1f / total) * 100f).toInt(),
                                                DownloadException(tempFile, "file error"))
                                        }
                                    } else {
                                        report(100,null)
                                    }
                                } else {
                                    // A failed rename still reports 100, but the attached error
                                    // makes notifyListeners drop the entry.
                                    report(100, DownloadException(tempFile, "file error"))
                                }
                            } else {
                                // Reached after a cancel or a stream that ended short: the partial
                                // temp file is removed and the error carries the percentage
                                // reached.
                                tempFile.delete()
                                report(((finished * 1f / total) * 100f).toInt(),
                                    DownloadException(tempFile, "file error"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            report(0, e)
                        } finally {
                            // The streams and the response are closed on every path, including
                            // after a cancel or an exception. A failure while closing is only
                            // printed.
                            try {
                                fos.close()
                                inputStream.close()
                                response.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // A non-2xx response is reported as a CodeMsgException with the status
                        // code and the body text, or "unknown" when there is no body.
                        val string = response.body?.string() ?: "unknown"
                        report(0, CodeMsgException(response.code, string))
                    }
                }
            })
        }
    }
}
