package com.veldevio.sirius.ui.base

import app.chat.message.UploadProgressRunnable
import appendix.UploadErrorCallback

/**
 * Reports of a FileUploader started by the activity: each one (uploaded url, error or progress)
 * is shown on the UI thread by UploadProgressRunnable.
 */
class UploadProgressCallback(private val activity: BaseMediaUploadActivity) : UploadErrorCallback {
    override fun reportError(code: Int, message: String?, exception: Exception?) {
        activity.runOnUiThread(UploadProgressRunnable(message, activity, exception, code))
    }
}
