/*
 * Shows one moment media item as a rounded thumbnail, with a play icon for videos, a delete button
 * and an error label, and reports delete and preview taps to a MediaResourceListener. setResource
 * resets the state, draws the thumbnail and starts preloading the thumbnail and content entries
 * that do not start with "http", one after another through ResourceLoader. The loading and loaded
 * flags and the current loader are shared by the setter, the load callbacks and the click
 * handlers. A preview is only forwarded once nothing local is left to load, and callbacks for a
 * resource that has since been replaced are dropped by an identity check.
 */
package com.veldevio.sirius.ui.moment.layout

import databinding.MediaResourceViewBinding

import media.MediaResourceListener

import com.google.android.material.shape.ShapeAppearanceModel

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentResourceVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

import download.LoadCallback
import download.ResourceLoader

import app.ContentType

class MediaResourceView(context: Context) : RelativeLayout(context) {
    private val binding = MediaResourceViewBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.media_resource_view, this, true)
    )


    private var resource: MomentResourceVo? = null
    private var listener: MediaResourceListener? = null

    init {
        val shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(
            AppUtils.dp2px(6f).toFloat()
        )
        binding.ivThumbnail.setShapeAppearanceModel(shapeAppearanceModel)

        binding.tvError.setShape(Color.parseColor("#40000000"), floatArrayOf(6f, 6f, 6f, 6f), false)

        binding.ivPlay.setOnClickListener { notifyContentClick() }
        binding.ivDelete.setOnClickListener { notifyDelete() }
        binding.ivThumbnail.setOnClickListener { notifyThumbnailClicked() }
    }

    fun setListener(listener: MediaResourceListener) {
        this.listener = listener
    }

    /**
     * Cancels any load for the previous resource and clears both flags first, so a stale loading
     * flag cannot block the new preload.
     */
    fun setResource(resource: MomentResourceVo) {
        loader?.cancel()
        clearLoading()
        loaded = false
        this.resource = resource
        binding.tvError.visibility = View.GONE
        updateThumbnailView()
        preloadResources()
    }

    private fun updateThumbnailView() {
        val resource = this.resource ?: return
        val thumbnailUrl = resource.thumbnail
        // A thumbnail starting with "http" is loaded as a URL; anything else is displayed as a
        // file path.
        val isRemote = thumbnailUrl.startsWith("http")
        val view = binding.ivThumbnail

        if (isRemote) {
            IMImageLoader.displayImageUrl(view, thumbnailUrl)
        } else {
            IMImageLoader.displayImageByPath(view, thumbnailUrl)
        }
        if (resource.contentType == ContentType.Video.value) {
            binding.ivPlay.visibility = View.VISIBLE
        } else {
            binding.ivPlay.visibility = View.GONE
        }
    }

    /**
     * Holds the most recently started loader, so setResource and detaching can cancel it.
     */
    private var loader: ResourceLoader? = null

    // Loads the parts that are not http URLs; returns true if any are still to be loaded
    private fun preloadResources() : Boolean{
        val resource = this.resource ?: return false
        // Once every local part has loaded, this returns false, so clicks go straight to the
        // listener.
        if (loaded) return false
        val resources = arrayListOf<String>()
        val thumbUrl = resource.thumbnail
        val resourceUrl = resource.content

        if (!thumbUrl.startsWith("http")) {
            resources.add(thumbUrl)
        }

        if (!resourceUrl.startsWith("http")) {
            resources.add(resourceUrl)
        }

        // Also returns true while a load is already running, so a tap during loading is consumed
        // without starting a second loader.
        if (resources.isNotEmpty()) {
            if (!loading) {
                loading = true
                val loader = ResourceLoader("moment", resources[0], object : LoadCallback {
                    override fun onLoadCompleted(local: String, path: String) {
                        // The captured resource is compared by identity, so results for an item
                        // that was replaced through setResource are ignored.
                        if (this@MediaResourceView.resource !== resource) return
                        clearLoading()
                        // For example, with a local thumbnail and a local content path, resources
                        // holds two entries. The first completion starts index 1, and only the
                        // second completion sets loaded.
                        if (resources.size > 1) {
                            startDownload(resources, 1)
                        } else {
                            loaded = true
                        }
                    }

                    override fun onLoadError(local: String, message: String) {
                        if (this@MediaResourceView.resource !== resource) return
                        // Errors whose message begins with these prefixes only clear loading and
                        // show no error label. In every error case loaded stays false, so the next
                        // tap starts over from the first entry.
                        if (!message.startsWith("[Err:300") && !message.startsWith("[Err:301")) {
                            binding.tvError.visibility = View.VISIBLE
                            binding.tvError.text = "无法加载资源"
                            binding.ivThumbnail.setImageDrawable(null)
                            binding.ivPlay.visibility = View.GONE
                        }

                        clearLoading()
                    }
                })
                this.loader = loader
                loader.start()
            }
            return true
        }
        return false
    }

    /**
     * True while a ResourceLoader chain is running.
     */
    private var loading = false

    /**
     * Set to true only after the last local part finishes loading.
     */
    private var loaded = false

    /**
     * Chains the remaining entries: each completion starts index + 1 until the last one, which
     * sets loaded. this.resource is captured at start so that late callbacks can be matched
     * against the current item.
     */
    private fun startDownload(resources: ArrayList<String>, index: Int) {
        loading = true
        val resource = this.resource
        val loader =  ResourceLoader("moment", resources[index], object : LoadCallback {
            override fun onLoadCompleted(local: String, path: String) {
                if (this@MediaResourceView.resource !== resource) return
                clearLoading()
                if (resources.size > index + 1) {
                    startDownload(resources, index + 1)
                } else {
                    loaded = true
                }
            }

            override fun onLoadError(local: String, message: String) {
                if (this@MediaResourceView.resource !== resource) return
                if (!message.startsWith("[Err:300") && !message.startsWith("[Err:301")) {
                    binding.tvError.visibility = View.VISIBLE
                    binding.tvError.text = "无法加载资源"
                    binding.ivThumbnail.setImageDrawable(null)
                    binding.ivPlay.visibility = View.GONE
                }
                clearLoading()
            }
        })
        this.loader = loader
        loader.start()
    }

    private fun clearLoading() {
        loading = false
    }

    private fun notifyDelete() {
        val listener = this.listener ?: return
        listener.onAction(resource as Any, "del", binding.ivDelete)
    }

    // Preview waits until the local parts are loaded
    private fun notifyContentClick() {
        // A true result means a local part is still loading or has just started, so this tap is
        // consumed and the user must tap again after loading finishes.
        if (preloadResources()) {
            return
        }
        val listener = this.listener ?: return
        listener.onAction(resource as Any, "preview", binding.ivDelete)
    }

    private fun notifyThumbnailClicked() {
        // Uses the same gate as the play icon, so a thumbnail tap also opens the preview.
        if (preloadResources()) {
            return
        }
        val listener = this.listener ?: return
        listener.onAction(resource as Any, "preview", binding.ivDelete)
    }

    /**
     * Hides the error label and redraws the thumbnail without touching loaded, so loads that have
     * already finished are not repeated.
     */
    private fun resetState() {
        binding.tvError.visibility = View.GONE
        updateThumbnailView()
        clearLoading()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the current load when the view leaves the window. setResource also cancels the
        // loader before starting a new one.
        loader?.cancel()
    }
}
