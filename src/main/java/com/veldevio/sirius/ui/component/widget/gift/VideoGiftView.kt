/*
 * Wraps an AlphaPlayer PlayerController that plays gift videos inside the rl_gift_video_view
 * container. initPlayer builds the controller from a texture-view SurfaceHost and a render config;
 * attachToContainer then gives it the container, and startPlayback turns a file path into a
 * PosterConfig for it. Until initPlayer runs, the controller is null, so attachToContainer and the
 * final start call do nothing.
 */
package com.veldevio.sirius.ui.component.widget.gift

import com.veldevio.sirius.R
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.veldevio.sirius.ui.base.BaseActivity
import com.ss.ugc.android.alpha_player.controller.PlayerController
import effect.PlayerRenderConfig
import playback.PlayerCallback
import app.poster.PosterConfig
import app.poster.SurfaceHost
import java.io.File

class VideoGiftView(activity: BaseActivity)
    : FrameLayout(activity, null, 0) {

    private val container: RelativeLayout = LayoutInflater.from(activity)
        .inflate(R.layout.sim_effect_player, this)
        .findViewById<RelativeLayout>(R.id.rl_gift_video_view)

    private var playerController: PlayerController? = null

    fun attachToContainer() {
        playerController?.attachAlphaView(container)
    }

    fun initPlayer(
        context: Context,
        owner: LifecycleOwner,
        listener: EffectPlayerListener,
        callback: PlayerCallback
    ) {
        val surfaceHost = SurfaceHost(context, owner)
        // 指定渲染容器类型，这里指定使用 Texture View
        surfaceHost.useTextureView()
        // 初始化渲染配置
        val renderConfig = PlayerRenderConfig(context)
        // 创建 AlphaPlayer 控制器
        val playerController =
            PlayerController(surfaceHost.context, surfaceHost.lifecycleOwner, surfaceHost.surfaceType, renderConfig)
        this.playerController = playerController
        // 设置播放监听器
        playerController.setPlayerAction(listener)
        playerController.setMonitor(callback)
    }

    /**
     * 播放视频
     * @param data String 视频文件路径
     */
    fun startPlayback(data: String?) {
        if (data.isNullOrEmpty()) {
            return
        }

        val config = PosterConfig()
        // Splits at the last '/': "/cache/gift/a.mp4" gives name "/cache/gift/" and, once the
        // leading slash is removed, file name "a.mp4".
        var dir = data.substring(0, data.lastIndexOf("/"))
        if (!dir.endsWith(File.separator)) {
            dir += File.separator
        }

        config.name = dir

        var fileName = data.substring(data.lastIndexOf("/"))

        if (fileName.startsWith("/")) {
            fileName = fileName.replace("/", "")
        }
        // The same file serves both portrait and landscape.
        config.updatePortPath(fileName)
        config.updateLandPath(fileName)

        // An incomplete config is only logged; start is still called with it.
        if (!config.isComplete) {
            Log.e("VideoGiftView", "startDataSource: dataSource is invalid.")
        }

        playerController?.start(config)
    }
}
