/*
 * Hosts alpha-video rendering on a translucent GL surface drawn above other windows, forwarding
 * size, scale, start and pause requests to a GLRenderer handed in by setRenderer. Video size is
 * kept in fields and re-sent with the measured view size after every measure pass, queued so the
 * renderer receives it on the GL thread. EGL settings are fixed in init, before setRenderer can
 * run. release clears the Surface and the ready flag on the view held by the helper.
 */
package com.ss.ugc.android.alpha_player.widget

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import com.ss.ugc.android.alpha_player.controller.PlayerController
import app.poster.ScaleType
import player.PlayerControllerBase
import renderer.GLRenderer
import view.AlphaPlayerView

/**
 * AlphaPlayerView的GLSurfaceView实现.
 */
class AlphaVideoGLSurfaceView(context: Context) : GLSurfaceView(context, null), AlphaPlayerView {

    /**
     * Reported by isReady and cleared by release; volatile so a write on one thread is seen by
     * reads on another.
     */
    @Volatile var ready: Boolean = false

    /**
     * Last positive video size; stays 0 until updateVideoSize receives positive values.
     */
    private var videoWidth: Float = 0f
    private var videoHeight: Float = 0f

    private var renderer: GLRenderer? = null
    private var player: PlayerController? = null
    var surface: Surface? = null
    /**
     * Defaults to aspect fill, and is passed to the renderer only if one is already set.
     */
    private var scaleType: ScaleType? = ScaleType.ScaleAspectFill

    private val helper = SurfaceHelper(this)

    init {
        setEGLContextClientVersion(2)
        // Asks for 8 bits per RGBA channel, a 16-bit depth buffer and no stencil, so frames keep
        // an alpha channel.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        renderer?.setSurfaceCallback(helper)
        // Together with the translucent format, this lets transparent pixels show whatever lies
        // beneath the view.
        setZOrderOnTop(true)
        setPreserveEGLContextOnPause(true)
    }

    override fun setPlayer(player: PlayerController?) {
        this.player = player
    }

    override fun isReady(): Boolean = ready

    override fun pauseRendering() = renderer?.pauseRendering() ?: Unit

    override fun updateVideoSize(videoWidth: Float, videoHeight: Float) {
        // Non-positive sizes are ignored but the update is still queued, so onMeasure can re-send
        // the stored size with new view dimensions.
        if (videoWidth > 0 && videoHeight > 0) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
        }
        renderer?.let { currentRenderer ->
            val width = measuredWidth
            // Measured size is captured now on the calling thread rather than inside the queued
            // event.
            val height = measuredHeight
            // the stored video size is read when the event runs on the GL thread
            this.queueEvent { currentRenderer.updateSize(width, height, this.videoWidth, this.videoHeight) }
        }
    }

    override fun setScaleType(scaleType: ScaleType?) {
        this.scaleType = scaleType
        renderer?.setScaleType(scaleType)
    }

    override fun getScaleType(): ScaleType? = scaleType

    override fun startRendering() {
        renderer?.startRendering()
    }

    fun getPlayer(): PlayerControllerBase? = player

    override fun attachTo(parentView: ViewGroup) {
        // Moves the view only if it is not already a child, detaching it from any old parent first
        // because a view can have one parent at a time.
        if (parentView.indexOfChild(this) == -1) {
            this.parent?.let { (it as ViewGroup).removeView(this) }
            parentView.addView(this)
        }
    }

    override fun setRenderer(mRenderer: GLRenderer?) {
        renderer = mRenderer
        super<GLSurfaceView>.setRenderer(mRenderer)
        renderer?.setSurfaceCallback(helper)
        // Frames are drawn only when a render is requested rather than continuously.
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    override fun getView(): View = this

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateVideoSize(videoWidth, videoHeight)
    }

    override fun release() {
        val view = helper.view

        view.surface?.let {
            // The Surface is released once and nulled, so a repeated release skips this block.
            it.release()
            view.surface = null
        }

        view.ready = false
    }
}
