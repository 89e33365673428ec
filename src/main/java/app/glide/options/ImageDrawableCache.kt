/*
 * Resolves a URL to a Drawable in three steps: it checks an in-memory LRU map keyed by URL, then
 * decodes the file that DownloadCache maps the URL to. If that file is missing, it starts a
 * download and returns null, so a later call can pick up the file.
 */
package app.glide.options

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.LruCache
import app.download.DownloadCache
import app.download.LogCallback
import com.zenravan.im.android.core.IMCoreManager
import java.io.File

// Drawable 对象缓存
object ImageDrawableCache {

    /**
     * Holds at most 20 entries, each counting as one because sizeOf is not overridden.
     */
    private val cache = object : LruCache<String, Drawable>(20) {}

    fun loadDrawable(url: String): Drawable? {
        // 先查内存 Drawable 缓存
        val drawable = cache.get(url)
        if (drawable != null) return drawable

        val path: String = DownloadCache.getDownloadPath(url)
        val file = File(path)
        if (file.exists()) {
            val bitmap = BitmapFactory.decodeFile(
                file.absolutePath
            )
            if (bitmap != null && BitmapUtils.isValid(bitmap)) {
                return BitmapUtils.createDrawable(IMCoreManager.app, bitmap, url)
            }
        } else {
            DownloadCache.download(url, object : LogCallback {
                override fun log(url: String, code: Int, message: String?, exception: Exception?) {
                    Log.v("111111", "$url $code, $message")
                }
            })
        }
        return null
    }
}
