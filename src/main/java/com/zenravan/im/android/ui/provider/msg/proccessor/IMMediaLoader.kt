package com.zenravan.im.android.ui.provider.msg.proccessor

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.fileloader.FileLoadState
import com.zenravan.im.android.core.fileloader.LoadListener
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Upload and download of a media message's file through the core's file module.
 */
internal object IMMediaLoader {

    private const val UPLOAD_TIMEOUT_SECONDS = 120L

    /**
     * Uploads the file and waits for its url; runs on the sending thread, never the main one.
     */
    fun uploadSync(path: String, fileType: Int, message: Message): String {
        val done = CountDownLatch(1)
        var url: String? = null
        var error: Exception? = null
        IMCoreManager.getFileLoadModule().upload(path, fileType, message, object : LoadListener {
            override fun onProgress(type: Int, progress: Int, key: String, url0: String, e: Exception?) {
                when (type) {
                    FileLoadState.Success.value -> {
                        url = url0
                        done.countDown()
                    }
                    FileLoadState.Failed.value -> {
                        error = e ?: IOException("upload failed")
                        done.countDown()
                    }
                }
            }

            override fun notifyOnUiThread(): Boolean = false
        })
        if (!done.await(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)) throw IOException("upload timed out")
        error?.let { throw it }
        return url ?: throw IOException("upload gave no url")
    }

    /**
     * Downloads url and hands the local path to onLoaded (on a background thread).
     */
    fun download(url: String, message: Message, onLoaded: (String) -> Unit) {
        IMCoreManager.getFileLoadModule().download(url, message, object : LoadListener {
            override fun onProgress(type: Int, progress: Int, key: String, url0: String, e: Exception?) {
                if (type == FileLoadState.Success.value) onLoaded(key)
            }

            override fun notifyOnUiThread(): Boolean = false
        })
    }
}
