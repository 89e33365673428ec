/*
 * Streams a file into an OkHttp request in chunks of at most 8 KiB and reports the running byte
 * count and percentage after each chunk is flushed. Progress therefore follows what has been
 * written to the sink.
 */
package com.zenravan.im.android.core.fileloader.internal

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * A file request body that reports the bytes written so far and the percentage as it is sent.
 */
class FileProgressRequestBody(
    private val file: File,
    private val listener: ProgressListener,
    private val contentType: MediaType? = null
) : RequestBody() {

    interface ProgressListener {
        fun transferred(num: Long, progress: Int)
    }

    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        file.source().use { source ->
            while (true) {
                // Reads straight into the sink's buffer. For a 20 KiB file the reports are 8192
                // bytes at 40, then 16384 at 80, then 20480 at 100.
                val read = source.read(sink.buffer, SEGMENT_SIZE)
                if (read == -1L) break
                written += read
                sink.flush()
                // An empty file reports 100 so that the progress still completes.
                val progress = if (total > 0) (written * 100 / total).toInt() else 100
                listener.transferred(written, progress)
            }
        }
    }

    companion object {
        private const val SEGMENT_SIZE = 8 * 1024L
    }
}
