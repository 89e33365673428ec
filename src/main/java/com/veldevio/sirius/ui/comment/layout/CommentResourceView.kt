/*
 * Shows one comment attachment as a thumbnail, with a video marker and preview and delete
 * controls. setResource displays the thumbnail and then, for any of the thumbnail or content that
 * is not an http URL, starts a FileUploader on the first one. That transfer gets a
 * ResourceDownloadCallback holding the full list and its index. The `loading` flag stops a second
 * transfer from starting while one runs. The companion's startDownload, clearLoading and
 * onDownloadDone let other classes start a transfer at a given index, reset the flag, or refresh
 * the thumbnail. Previews are skipped while any entry is local, deletes are not, and the current
 * transfer is cancelled when the view detaches.
 */
package com.veldevio.sirius.ui.comment.layout

import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.ContentType
import appendix.FileUploader
import app.ui.binding.MediaItemBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentResourceVo
import app.listener.ActionListener
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import java.util.ArrayList

class CommentResourceView(context: Context) : RelativeLayout(context) {
    private var listener: ActionListener? = null
    private var resource: CommentResourceVo? = null
    private var downloader: FileUploader? = null
    private var loading = false

    private val h: MediaItemBinding =
        MediaItemBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.media_item, this, true)
        )


    init {
        val config = ShapeAppearanceModel().withCornerSize(AppUtils.dp2px(6f).toFloat())
        h.imageShape.setShapeAppearanceModel(config)

        h.textEmoji.setTextColor(Color.WHITE)
        h.textEmoji.setShape(Color.parseColor("#40000000"), floatArrayOf(6f, 6f, 6f, 6f), false)

        // Click handlers go through companion functions that call the private actions.
        h.imageRight.setOnClickListener {
            CommentResourceView.previewVideo(this)
        }

        h.imageLeft.setOnClickListener {
            CommentResourceView.deleteResource(this)
        }

        h.imageShape.setOnClickListener {
            CommentResourceView.previewImage(this)
        }
    }

    fun setListener(l: ActionListener?) {
        this.listener = l
    }

    fun setResource(res: CommentResourceVo?) {
        this.resource = res
        // The text is hidden for every new resource; onDownloadDone hides it again.
        h.textEmoji.visibility = View.GONE
        updateThumbnail()
        downloadMissingFiles()
    }

    private fun updateThumbnail() {
        val res = this.resource ?: return

        // A case-sensitive "http" prefix check (which also matches https) decides between loading
        // by URL and loading by local path.
        if (res.thumbnail.startsWith("http", false)) {
            IMImageLoader.displayImageUrl(
                h.imageShape,
                res.thumbnail
            )
        } else {
            IMImageLoader.displayImageByPath(
                h.imageShape,
                res.thumbnail
            )
        }

        if (res.contentType == ContentType.Video.value) {
            h.imageRight.visibility = View.VISIBLE
        } else {
            h.imageRight.visibility = View.GONE
        }
    }

    /** Starts fetching local files that are not yet remote URLs; returns true while any remain. */
    private fun downloadMissingFiles(): Boolean {
        val res = resource
        if (res != null) {
            // The thumbnail is added before the content, so index 0 is the thumbnail when both are
            // local.
            val uris = ArrayList<String>()
            if (!res.thumbnail.startsWith("http", false)) {
                uris.add(res.thumbnail)
            }

            if (!res.content.startsWith("http", false)) {
                uris.add(res.content)
            }

            // When both are already URLs, false lets previews go ahead.
            if (uris.isEmpty()) {
                return false
            }

            // If a transfer is already running, no new one starts, but the method still returns
            // true so previews stay blocked.
            if (!loading) {
                loading = true
                downloader = FileUploader(
                    "moment", uris[0],
                    ResourceDownloadCallback(
                        this, uris, 0
                    )
                )
                // The reference is kept so onDetachedFromWindow can cancel it.
                downloader!!.upload()
            }

            return true
        } else return false
    }

    private fun previewImage() {
        val res = resource
        // While anything is local, a tap only starts or waits for the transfer; the preview needs
        // another tap after it finishes.
        if (downloadMissingFiles()) {
            return
        }

        val l = listener
        l?.onAction(res as Any, "preview", h.imageLeft)
    }

    private fun previewVideo() {
        val res = resource
        if (downloadMissingFiles()) {
            return
        }

        val l = listener
        // Video sends the same "preview" action and anchor view as images.
        l?.onAction(res as Any, "preview", h.imageLeft)
    }

    private fun deleteResource() {
        val res = resource
        val l = listener
        // Delete does not wait for transfers and works whatever their state.
        l?.onAction(res as Any, "del", h.imageLeft)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the most recently assigned downloader is cancelled; loading is left unchanged.
        val `do` = downloader
        if (`do` != null) {
            `do`.cancel()
        }
    }

    companion object {
        @JvmStatic
        fun previewImage(bn: CommentResourceView) {
            bn.previewImage()
        }

        @JvmStatic
        fun previewVideo(bn: CommentResourceView) {
            bn.previewVideo()
        }

        @JvmStatic
        fun deleteResource(bn: CommentResourceView) {
            bn.deleteResource()
        }

        @JvmStatic
        fun getBinding(bn: CommentResourceView): MediaItemBinding {
            return bn.h
        }

        @JvmStatic
        fun getResource(bn: CommentResourceView): CommentResourceVo? {
            return bn.resource
        }

        @JvmStatic
        fun clearLoading(bn: CommentResourceView) {
            // Lets the next downloadMissingFiles call start a transfer again.
            bn.loading = false
        }

        @JvmStatic
        fun startDownload(
            bn: CommentResourceView, uris: ArrayList<String>,
            idx: Int
        ) {
            bn.loading = true
            // Replacing the field means a later cancel targets this transfer.
            bn.downloader = FileUploader(
                "moment", uris.get(idx),
                ResourceDownloadCallback(
                    bn, uris, idx
                )
            )
            bn.downloader!!.upload()
        }

        @JvmStatic
        fun onDownloadDone(bn: CommentResourceView) {
            bn.h.textEmoji.visibility = View.GONE
            // Re-reads resource.thumbnail so any updated value is shown, then clears loading so
            // later taps can start any remaining transfers.
            bn.updateThumbnail()
            bn.loading = false
        }
    }

}
