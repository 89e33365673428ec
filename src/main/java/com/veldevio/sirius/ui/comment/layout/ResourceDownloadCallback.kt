/*
 * Error callback for one FileUploader transfer started for a CommentResourceView, holding that
 * transfer's uri list and index. reportError posts a ResourceErrorRunnable with all of these to
 * the UI thread.
 */
package com.veldevio.sirius.ui.comment.layout

import android.app.Activity
import appendix.UploadErrorCallback
import click.ResourceErrorRunnable
import java.util.ArrayList

class ResourceDownloadCallback(
    private val view: CommentResourceView,
    uris: ArrayList<String>,
    idx: Int
) : UploadErrorCallback {
    private val list: ArrayList<String>
    private val index: Int

    init {
        this.list = uris
        this.index = idx
    }

    /**
     * view.context must be an Activity for this cast; posting keeps the runnable's work with the
     * view on the UI thread.
     */
    override fun reportError(code: Int, msg: String?, exception: Exception?) {
        (view.context as Activity).runOnUiThread(
            ResourceErrorRunnable(
                exception,
                view, msg, code, this.list, index
            )
        )
    }
}
