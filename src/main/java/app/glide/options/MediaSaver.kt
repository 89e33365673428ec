/*
 * Writes a Bitmap into the gallery under DCIM/<package name>, choosing the storage path by API
 * level. Below Android Q it needs WRITE_EXTERNAL_STORAGE, writes a timestamp-named file directly
 * and asks the media scanner to index it. From Q on it inserts a MediaStore row marked pending,
 * streams the image into it, then clears the pending flag. Bitmaps with alpha are encoded as PNG
 * and others as JPEG at quality 100, and the result reports whether encoding succeeded.
 */
package app.glide.options

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object MediaSaver {
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean {
        // Only pre-Q devices need the runtime storage permission; without it the method returns
        // false before touching any file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val granted = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                return false
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            // The name is the current time in milliseconds, so two saves in the same millisecond
            // target one file and the second overwrites it.
            val file = File(dcim, "${context.packageName}/${System.currentTimeMillis()}.jpg")
            var out: BufferedOutputStream? = null
            var res = false
            try {
                if (!file.exists()) {
                    val parent = file.parentFile
                    if (parent != null) {
                        // The mkdirs result is not checked; if the folder cannot be made,
                        // createNewFile throws IOException, which is caught and leaves res false.
                        parent.mkdirs()
                    }
                    file.createNewFile()
                }
                out = BufferedOutputStream(FileOutputStream(file))
                res = if (bitmap.hasAlpha()) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The scan is requested even when writing failed, and only after the finally block has
            // closed the stream.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(file.absolutePath),
                arrayOf("image/*"),
                VideoAlbumScanListener()
            )
            return res
        }

        // Falls back to the internal content URI when external storage is not mounted.
        val external =
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            else
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
        val values = ContentValues()
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.jpg")
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*")
        values.put(
            MediaStore.Images.ImageColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + File.separator + context.packageName
        )
        // IS_PENDING = 1 keeps the row hidden from other apps while bytes are written; it is reset
        // to 0 only after compress succeeds.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis())
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis())
        // insert can return null, in which case nothing is written and false is returned.
        val uri: Uri? = context.contentResolver.insert(external, values)
        var result = false
        if (uri != null) {
            var outputStream: OutputStream? = null
            try {
                outputStream = context.contentResolver.openOutputStream(uri)
                if (outputStream != null) {
                    val compressed = if (bitmap.hasAlpha()) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    }
                    if (compressed) {
                        // Clearing values first makes the update change only IS_PENDING and leave
                        // the inserted columns as they are.
                        values.clear()
                        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                        context.contentResolver.update(uri, values, null, null)
                        // Success here means the bytes were written and the row was published.
                        result = true
                    }
                }
            } catch (e: Exception) {
                // Any exception while opening or writing is printed and result stays false.
                e.printStackTrace()
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return result
    }
}
