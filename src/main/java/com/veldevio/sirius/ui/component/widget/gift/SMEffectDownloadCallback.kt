/*
 * Receives download progress for a video gift effect and hands the finished file to SMEffectView
 * to play.
 */
package com.veldevio.sirius.ui.component.widget.gift

import android.util.Log
import android.view.View
import app.download.LogCallback

class SMEffectDownloadCallback internal constructor(
    private val view: SMEffectView
) : LogCallback {

    override fun log(url: String, percent: Int, path: String?, e: Exception?) {
        Log.d("SMEffectView", "正在下载")
        // Only percent 100 counts as done; path is then passed to playVideo.
        if(percent == 100) {
            Log.d("SMEffectView", "下载完成:" + path)
                 val videoGiftView = view.videoGiftView
                 videoGiftView.visibility = View.VISIBLE
                 view.playVideo(path)
        }

        // On an error the effect ends at once through finishListener, with nothing played.
        if(e != null) {
            Log.d("SMEffectView", "下载失败")
            // 直接结束
            view.finishListener?.onFinish()
        }
    }

}
