/*
 * Same alpha-video view contract as the surface-based view, built on a GLTextureView so it
 * composes with other views as an ordinary non-opaque view. Size, scale, start and pause requests
 * go to the GLRenderer set through setRenderer. Video size is stored and re-sent with the measured
 * size after each measure pass through queueEvent, so the renderer applies it on the GL thread.
 * release clears the Surface and ready flag on the view held by the helper.
 */
package com.ss.ugc.android.alpha_player.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import com.ss.ugc.android.alpha_player.controller.PlayerController
import app.poster.ScaleType
import player.PlayerControllerBase
import renderer.GLRenderer
import view.AlphaPlayerView

class AlphaVideoGLTextureView(context: Context) : GLTextureView(context), AlphaPlayerView {

    /**
     * Read through isReady and cleared by release; volatile so writes on one thread are visible to
     * reads on another.
     */
    @Volatile var ready: Boolean = false
    private var videoWidth: Float = 0f
    private var videoHeight: Float = 0f
    var surface: Surface? = null
    /**
     * Aspect fill until setScaleType changes it; forwarded only when a renderer exists.
     */
    private var scaleType: ScaleType? = ScaleType.ScaleAspectFill
    private var player: PlayerController? = null
    private var renderer: GLRenderer? = null
    private val helper = TextureHelper(this)

    init {
        initEglContextVersion()
        initEglConfigChooser()
        renderer?.setSurfaceCallback(helper)
        initPreserveEglContext()
        // Non-opaque so transparent pixels of the video blend with the views behind it.
        isOpaque = false
    }

    override fun setPlayer(player: PlayerController?) {
        this.player = player
    }

    override fun isReady(): Boolean = ready

    override fun pauseRendering() {
        renderer?.pauseRendering()
    }

    override fun updateVideoSize(videoWidth: Float, videoHeight: Float) {
        // Zero or negative sizes keep the previous values, e.g. the onMeasure call with unchanged
        // fields just re-sends them with the new measured size.
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
        }
        renderer?.let { currentRenderer ->
            val width = measuredWidth
            // Width and height are read here, on the calling thread, before the event is queued.
            val height = measuredHeight
            // the stored video size is read when the event runs on the GL thread
            queueEvent { currentRenderer.updateSize(width, height, this.videoWidth, this.videoHeight) }
        }
    }

    override fun setScaleType(scaleType: ScaleType?) {
        this.scaleType = scaleType
        renderer?.setScaleType(scaleType)
    }

    override fun getScaleType(): ScaleType? {
        return scaleType
    }

    override fun setRenderer(mRenderer: GLRenderer?) {
        renderer = mRenderer
        setGLRenderer(mRenderer)
        renderer?.setSurfaceCallback(helper)
        initRenderMode()
    }

    override fun startRendering() { renderer?.startRendering() }

    override fun getView(): View = this

    override fun attachTo(parentView: ViewGroup) {
        // Skips re-adding when already a child; otherwise removes the view from its current parent
        // before adding.
        if (parentView.indexOfChild(this) == -1) {
            this.parent?.let { (it as ViewGroup).removeView(this) }
            parentView.addView(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateVideoSize(videoWidth, videoHeight)
    }

    override fun release() {
        val view = helper.view

        view.surface?.let {
            it.release()
            // Nulling after release means a second release call leaves the Surface untouched.
            view.surface = null
        }
        view.ready = false
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        // Logs the calling stack trace under the tag alphaDebug each time a background is set,
        // then applies it normally.
        Log.d("alphaDebug", Log.getStackTraceString(Throwable()))
        super.setBackgroundDrawable(background)
    }

    fun getPlayer(): PlayerControllerBase? = player
}
