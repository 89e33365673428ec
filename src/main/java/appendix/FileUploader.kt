/*
 * Uploads a local file in two stages: upload() asks appendixApi for upload parameters for the file
 * name, then startUpload builds either a multipart POST or a raw-body PUT from the reply and
 * enqueues it on ApiClient.noInterceptorClient. Progress, errors and the final result all go
 * through the single callback's reportError, and UploadCallback reports 100 with the upload key on
 * success. cancel() drops the callback, marks the uploader unavailable, disposes the parameter
 * request and cancels a running call, so a later startUpload stops early and reports nothing.
 */
package appendix

import app.AppSession
import app.auth.ApiClient
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.veldevio.sirius.repository.api.appendix.vo.PostAppendixParamsReq
import com.veldevio.sirius.repository.api.appendix.vo.PostAppendixParamsRes
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.exception.CodeMsgException
import com.zenravan.im.android.core.fileloader.internal.FileProgressRequestBody
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import okhttp3.Call
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploader(
    private val business: String,
    private val path: String,
    callback: UploadErrorCallback?
) {
    /**
     * Held as a var so cancel() can null it and silence every later report.
     */
    private var callback: UploadErrorCallback? = callback
    private var available = true
    private val disposables = CompositeDisposable()
    /**
     * The HTTP call last enqueued, kept so cancel() can abort it.
     */
    private var currentCall: Call? = null

    fun cancel() {
        callback = null
        available = false
        disposables.clear()
        currentCall?.let {
            if (it.isExecuted() && !it.isCanceled()) {
                it.cancel()
            }
        }
    }

    fun upload() {
        // Reports progress 0 before any request is made.
        callback?.reportError(0, null, null)
        // A path starting with http loses its query string, so ...photo.jpg?v=2 becomes
        // ...photo.jpg.
        val localPath = if (path.startsWith("http")) {
            path.substringBefore("?")
        } else {
            path
        }
        // Only the part after the last '/' is sent with the request
        val index = localPath.lastIndexOf("/")
        // An index of -1 (no slash) or 0 (only a leading slash) keeps the whole path as the name,
        // so "/a.jpg" is sent as "/a.jpg".
        val pathParts = if (index > 0 && index < localPath.length) {
            Pair(localPath.substring(0, index), localPath.substring(index + 1))
        } else {
            Pair("", localPath)
        }
        val req = PostAppendixParamsReq(business, pathParts.second)
        val subscriber = object : BaseSubscriber<PostAppendixParamsRes>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.let {
                    // A failed parameter request is reported at progress 0, with the throwable
                    // wrapped in an Exception.
                    reportError(0, null, Exception(it))
                }
            }

            override fun onNext(t: PostAppendixParamsRes?) {
                t?.let {
                    // A null reply ends the upload without any report.
                    startUpload(it)
                }
            }
        }
        AppSession.appendixApi.uploadAppendix(req)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    private fun startUpload(res: PostAppendixParamsRes) {
        // True only if cancel() ran before the parameters arrived.
        if (!available) {
            reportError(0, null, null)
            return
        }
        // The file body reads the untrimmed path, not the name sent in the parameter request.
        val localPath = path
        // The method is matched case-insensitively. POST sends the params as form fields ahead of
        // a "file" part, and PUT sends the file as the whole body with the params as headers.
        val request = when (res.method.uppercase()) {
            "POST" -> {
                val builder = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                res.params?.forEach { (k, v) ->
                    builder.addPart(
                        MultipartBody.Part.createFormData(
                            k,
                            null,
                            v.toRequestBody(null)
                        )
                    )
                }
                builder.addPart(
                    MultipartBody.Part.createFormData(
                        "file",
                        null,
                        FileProgressRequestBody(
                            File(localPath),
                            UploadProgressForwarderA(this)
                        )
                    )
                )
                Request.Builder()
                    .method(
                        res.method.uppercase(),
                        builder.build()
                    )
                    .url(res.url)
                    .build()
            }

            "PUT" -> {
                val body = FileProgressRequestBody(
                    File(localPath),
                    UploadProgressForwarderB(this)
                )
                val headers = Headers.Builder()
                res.params?.forEach { (k, v) ->
                    headers.add(k, v)
                }
                Request.Builder()
                    .method(
                        res.method.uppercase(),
                        body
                    )
                    .headers(headers.build())
                    .url(res.url)
                    .build()
            }

            else -> {
                null
            }
        }
        // Any method other than POST or PUT is reported as a CodeMsgException with code 500.
        if (request == null) {
            val ex = CodeMsgException(500, "ServerError")
            reportError(0, null, ex)
            return
        }
        val newCall = ApiClient.noInterceptorClient.newCall(request)
        // Stored before enqueueing so cancel() can reach the call while it runs.
        currentCall = newCall
        // Sent through the Firebase Performance wrapper, and the outcome arrives in UploadCallback
        // on an OkHttp thread, not the main thread.
        FirebasePerfOkHttpClient.enqueue(newCall, UploadCallback(this, res))
    }

    /**
     * Progress reuses reportError with a null message and a null exception.
     */
    internal fun reportProgress(progress: Int) {
        callback?.reportError(progress, null, null)
    }

    fun reportError(progress: Int, message: String?, e: Exception?) {
        callback?.reportError(progress, message, e)
    }

    companion object {
        /**
         * A static entry point for callers outside the class that need to reach the internal
         * reportProgress.
         */
        @JvmStatic fun reportProgress(uploader: FileUploader, progress: Int) = uploader.reportProgress(progress)
    }
}
