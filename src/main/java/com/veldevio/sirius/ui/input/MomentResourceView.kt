/*
 * Shows one moment media item, with a rounded thumbnail, a play mark for videos, and delete and
 * preview taps passed to an ActionListener as "del" and "preview". Any thumbnail or content path
 * that does not start with http counts as local and is uploaded through FileUploader with a
 * MomentUploadCallback, and the loading flag keeps a second upload from starting meanwhile.
 * Preview is held back while such paths remain. onUploadFinished redraws the item and clears the
 * flag, and detaching cancels the current upload.
 */
package com.veldevio.sirius.ui.input

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentResourceVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ContentType
import app.ui.binding.MediaItemBinding
import app.listener.ActionListener
import appendix.FileUploader

class MomentResourceView(context: Context) : RelativeLayout(context) {

    internal val binding = MediaItemBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.media_item, this, true)
    )

    private var listener: ActionListener? = null
    /**
     * Settable only inside the class; bind replaces it and reruns the thumbnail and upload check.
     */
    internal var resource: MomentResourceVo? = null
        private set
    private var loadTask: FileUploader? = null
    /**
     * True from the start of an upload until onUploadFinished.
     */
    internal var loading = false

    private fun initViews() {
        val theme = ShapeAppearanceModel().withCornerSize(AppUtils.dp2px(6f).toFloat())

        binding.imageShape.shapeAppearanceModel = theme
        binding.textEmoji.setTextColor(Color.WHITE)
        binding.textEmoji.setShape(
            Color.parseColor("#40000000"),
            floatArrayOf(6f, 6f, 6f, 6f),
            false
        )
        // The play mark and the image both lead to preview; imageLeft leads to delete.
        binding.imageRight.setOnClickListener { onPreviewClick() }
        binding.imageLeft.setOnClickListener { onDeleteClick() }
        binding.imageShape.setOnClickListener { onPreviewClick() }
    }

    private fun onPreviewClick() {
        val resource = resource ?: return
        // 仍有本地文件待上传时不触发预览
        if (!loadRemoteMedia()) {
            listener?.onAction(resource as Any, "preview", binding.imageLeft)
        }
    }

    private fun onDeleteClick() {
        val resource = resource
        // Delete goes out at once without waiting for uploads; like preview, it reports imageLeft
        // as the view.
        listener?.onAction(resource as Any, "del", binding.imageLeft)
    }

    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun bind(resource: MomentResourceVo?) {
        this.resource = resource
        binding.textEmoji.visibility = View.GONE
        showThumbnail()
        loadRemoteMedia()
    }

    internal fun uploadPending(pending: ArrayList<String>, index: Int) {
        // Starts the upload for pending[index]; the callback receives the full pending list and
        // this index.
        loading = true
        loadTask = FileUploader(
            "moment",
            pending[index],
            MomentUploadCallback(this, pending, index)
        )
        loadTask?.upload()
    }

    internal fun onUploadFinished() {
        binding.textEmoji.visibility = View.GONE
        showThumbnail()
        loading = false
    }

    private fun showThumbnail() {
        val resource = resource ?: return

        // The http check is case-sensitive: an http URL loads from the network, and anything else
        // loads as a file path.
        val isRemoteThumb = resource.thumbnail.startsWith("http", false)
        if (isRemoteThumb) {
            IMImageLoader.displayImageUrl(binding.imageShape, resource.thumbnail)
        } else {
            IMImageLoader.displayImageByPath(binding.imageShape, resource.thumbnail)
        }
        if (resource.contentType == ContentType.Video.value) {
            binding.imageRight.visibility = View.VISIBLE
        } else {
            binding.imageRight.visibility = View.GONE
        }
    }

    // 将本地文件逐个上传，存在待上传文件时返回 true
    private fun loadRemoteMedia(): Boolean {
        val resource = resource ?: return false
        val pending = ArrayList<String>()
        // Thumbnail first, then content, so pending[0] is the thumbnail when both are local.
        if (!resource.thumbnail.startsWith("http", false)) {
            pending.add(resource.thumbnail)
        }
        if (!resource.content.startsWith("http", false)) {
            pending.add(resource.content)
        }

        return if (pending.isEmpty()) {
            false
        } else {
            // A repeated tap while an upload runs starts nothing new but still returns true, which
            // keeps preview blocked.
            if (!loading) {
                loading = true
                loadTask = FileUploader(
                    "moment",
                    pending[0],
                    MomentUploadCallback(this, pending, 0)
                )
                loadTask?.upload()
            }
            true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the current upload when the view leaves the window.
        loadTask?.cancel()
    }

    init {
        initViews()
    }

    companion object {
        /** A tap on the item or its play mark: preview it (once its files are uploaded). */
        @JvmStatic
        fun onResourceClick(view: MomentResourceView) {
            view.onPreviewClick()
        }
    }
}
