package com.zenravan.im.android.core.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import java.io.ByteArrayOutputStream
import java.io.File

object CompressUtils {

    /**
     * Writes the image at path to outPath as JPEG (PNG when it has alpha) of at most maxSize
     * bytes, lowering the quality and then the size until it fits.
     */
    @JvmStatic
    fun compressSync(path: String, maxSize: Int, outPath: String) {
        val bitmap = BitmapFactory.decodeFile(path) ?: throw IllegalArgumentException("not an image: $path")
        try {
            compressSync(bitmap, maxSize, outPath)
        } finally {
            bitmap.recycle()
        }
    }

    @JvmStatic
    fun compressSync(bitmap: Bitmap, maxSize: Int, outPath: String) {
        val format = if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        var current = bitmap
        var quality = 90
        while (true) {
            val out = ByteArrayOutputStream()
            current.compress(format, quality, out)
            val bytes = out.toByteArray()
            if (bytes.size <= maxSize || (current.width <= 32 && current.height <= 32)) {
                File(outPath).writeBytes(bytes)
                break
            }
            if (format == Bitmap.CompressFormat.JPEG && quality > 40) {
                quality -= 10
            } else {
                val scaled = Bitmap.createScaledBitmap(current, maxOf(1, current.width * 3 / 4), maxOf(1, current.height * 3 / 4), true)
                if (current !== bitmap) current.recycle()
                current = scaled
            }
        }
        if (current !== bitmap) current.recycle()
    }

    /**
     * The frame of the video at timeMs and its duration in seconds, or null when no frame can be
     * read.
     */
    @JvmStatic
    fun getVideoParams(path: String, timeMs: Long): Pair<Bitmap, Int>? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return null
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            Pair(frame, (durationMs / 1000).toInt())
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    /** Width and height of the image at path. */
    @JvmStatic
    fun getBitmapAspect(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return Pair(options.outWidth, options.outHeight)
    }
}
