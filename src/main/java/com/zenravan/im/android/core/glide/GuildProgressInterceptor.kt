/*
 * An OkHttp interceptor that wraps the response body of any url with a registered listener. The
 * wrapper counts bytes as the caller reads them and reports each change of percentage. The
 * listener table is static and keyed by the full url string, so addListener must be called before
 * the request is made. A response with no listener or no body passes through unchanged.
 */
package com.zenravan.im.android.core.glide

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import java.util.concurrent.ConcurrentHashMap

/**
 * Reports the download progress of image urls to the listener registered for each url; the
 * listener is dropped once its download is done.
 */
class GuildProgressInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val url = chain.request().url.toString()
        // The lookup happens after the response arrives, so a listener added while the request is
        // in flight is still picked up.
        val listener = listeners[url] ?: return response
        val body = response.body ?: return response
        return response.newBuilder().body(ProgressBody(url, body, listener)).build()
    }

    private class ProgressBody(
        private val url: String,
        private val body: ResponseBody,
        private val listener: GlideProgressListener
    ) : ResponseBody() {

        /**
         * Lazy, so that every call to source() returns the same wrapped stream and the byte count
         * is not reset.
         */
        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                private var read = 0L
                private var lastPercent = -1

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val n = super.read(sink, byteCount)
                    val total = body.contentLength()
                    if (n == -1L) {
                        // End of stream reports done at 100, then forgets the url's listener.
                        listener.onLoadProgress(url, true, 100)
                        removeListener(url)
                    } else {
                        read += n
                        // With the length unknown (-1), progress stays at 0 until the end.
                        // Otherwise, for example, 300 of 1000 bytes gives 30.
                        val percent = if (total > 0) (read * 100 / total).toInt() else 0
                        // Reports only when the percentage changes, not on every read.
                        if (percent != lastPercent) {
                            lastPercent = percent
                            listener.onLoadProgress(url, false, percent)
                        }
                    }
                    return n
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }

    companion object {
        private val listeners = ConcurrentHashMap<String, GlideProgressListener>()

        @JvmStatic
        fun addListener(url: String, listener: GlideProgressListener) {
            listeners[url] = listener
        }

        @JvmStatic
        fun removeListener(url: String) {
            listeners.remove(url)
        }
    }
}
