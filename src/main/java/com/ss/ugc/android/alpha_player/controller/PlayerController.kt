package com.ss.ugc.android.alpha_player.controller

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.poster.PosterConfig
import app.poster.SurfaceType
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import player.VideoPlayer

/**
 * Stand-in for AlphaPlayer's PlayerController (com.github.bytedance:AlphaPlayer, which no registry
 * here serves), with the members the app calls: it plays the gift video of a data source through
 * the given player onto a TextureView in the attached container (without AlphaPlayer's alpha-channel
 * GL shader), tells the player action of start and end and the monitor of the result, and releases
 * the player when the owner is destroyed.
 */
class PlayerController(
    val context: Context,
    owner: LifecycleOwner,
    val surfaceType: SurfaceType,
    private val player: VideoPlayer
) : DefaultLifecycleObserver {

    private var action: IPlayerAction? = null
    private var monitor: IMonitor? = null
    private var surface: Surface? = null
    private val textureView = TextureView(context)

    init {
        owner.lifecycle.addObserver(this)
        textureView.isOpaque = false
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surface = Surface(texture).also { player.setSurface(it) }
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                surface?.release()
                surface = null
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
        }
    }

    fun setPlayerAction(action: IPlayerAction?) {
        this.action = action
    }

    fun setMonitor(monitor: IMonitor?) {
        this.monitor = monitor
    }

    fun attachAlphaView(parent: ViewGroup) {
        if (textureView.parent == null) {
            parent.addView(textureView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun detachAlphaView(parent: ViewGroup) {
        parent.removeView(textureView)
    }

    /** Plays the portrait file of the source (its folder in name); the end is told to the action. */
    fun startWithDataSource(source: PosterConfig) {
        val path = source.name + source.portPath
        try {
            player.reset()
            player.setDataSource(path)
            player.setLooping(false)
            player.setPreparedListener(object : VideoPlayer.PreparedListener {
                override fun onPrepared() {
                    val size = player.renderer
                    action?.onVideoSizeChanged(size.first, size.second)
                    action?.startAction()
                    player.start()
                }
            })
            player.setCompletionListener(object : PlayerResetListener {
                override fun onPlayerReset() {
                    monitor?.monitor(true, "play", 0, 0, "")
                    action?.endAction()
                }
            })
            player.setErrorListener(object : VideoPlayer.ErrorListener {
                override fun onError(what: Int, extra: Int, message: String) {
                    monitor?.monitor(false, "play", what, extra, message)
                    action?.endAction()
                }
            })
            player.prepareAsync()
        } catch (e: Exception) {
            monitor?.monitor(false, "play", -1, 0, e.toString())
            action?.endAction()
        }
    }

    fun release() {
        player.release()
        surface?.release()
        surface = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }
}
