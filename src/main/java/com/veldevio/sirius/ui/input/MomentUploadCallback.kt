package com.veldevio.sirius.ui.input

import appendix.UploadErrorCallback

/**
 * Reports of uploading the local files of a MomentResourceView, one file at a time (pending[index]
 * now). On the UI thread: progress shows as "n%" over the item; an uploaded url replaces the local
 * path in the resource and the next file starts, or the view is told all is done; an error stops
 * the uploading and shows "!" over the item (a later preview tap tries again).
 */
class MomentUploadCallback(
    private val view: MomentResourceView,
    private val pending: ArrayList<String>,
    private val index: Int
) : UploadErrorCallback {

    override fun reportError(code: Int, message: String?, exception: Exception?) {
        view.post {
            when {
                message != null -> {
                    val path = pending[index]
                    view.resource?.let {
                        if (it.thumbnail == path) it.thumbnail = message
                        if (it.content == path) it.content = message
                    }
                    if (index + 1 < pending.size) {
                        view.uploadPending(pending, index + 1)
                    } else {
                        view.onUploadFinished()
                    }
                }
                exception != null -> {
                    view.loading = false
                    view.binding.textEmoji.visibility = android.view.View.VISIBLE
                    view.binding.textEmoji.text = "!"
                }
                else -> {
                    view.binding.textEmoji.visibility = android.view.View.VISIBLE
                    view.binding.textEmoji.text = "$code%"
                }
            }
        }
    }
}
