/*
 * Plays a gift effect either as a Lottie animation or as a video through VideoGiftView, both
 * stacked full size in this FrameLayout. playEffect picks the route from the path: a ".zip" path
 * goes to Lottie, which hides itself and calls finishListener at the end through
 * EffectAnimatorListener. Any other path is downloaded by DownloadCache, and
 * SMEffectDownloadCallback then calls playVideo. The video player is set up once in init, so the
 * hosting context must be a LifecycleOwner.
 */
package com.veldevio.sirius.ui.component.widget.gift

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.veldevio.sirius.ui.base.BaseActivity
import app.download.DownloadCache
import effect.EffectLottieListener
import effect.LottieLoadListener
import playback.PlayerCallback
import java.io.File

class SMEffectView (activity: BaseActivity) : FrameLayout(activity, null) {

    /**
     * onFinish has an empty default, so implementers override it only when they need the signal.
     */
    interface OnEffectFinishListener {
        fun onFinish() {}
    }

    val animationView: LottieAnimationView = LottieAnimationView(activity)
    val videoGiftView: VideoGiftView = VideoGiftView(activity)
    var finishListener: OnEffectFinishListener? = null

    companion object {
        fun playEffect(view: SMEffectView, path: String?) {
            // A null or empty path only logs an error; nothing plays and finishListener is not
            // called.
            if(path != null && !path.isEmpty()) {
                if(path.endsWith(".zip")){
                    val animationView = view.animationView
                    animationView.visibility = View.VISIBLE
                    // Clearing listeners first keeps a replayed view from collecting one
                    // EffectAnimatorListener per call.
                    animationView.removeAllAnimatorListeners()
                    animationView.addAnimatorListener(EffectAnimatorListener(view))
                    animationView.setFailureListener(EffectLottieListener(view))
                    try {
                        animationView.setFailureListener(EffectLottieListener(view))
                        animationView.setAnimationFromUrl(path)
                        animationView.playAnimation()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    val callback = SMEffectDownloadCallback(view)
                    DownloadCache.download(path, callback)
                }
            } else {
                Log.e("SMEffectView", "无效的特效文件")
            }
        }

        fun dispatchFinish(view: SMEffectView) {
            view.finishListener?.onFinish()
        }
    }


    init {
        // 添加Lottie容器
        val params = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        animationView.scaleType = ImageView.ScaleType.FIT_XY
        addView(animationView, params)

        // 添加动画播放容器
        addView(videoGiftView, params)

        // initPlayer must run before attachToContainer, since attaching goes through the
        // controller initPlayer creates; both are skipped in the layout editor.
        if(!isInEditMode) {
            videoGiftView.initPlayer(context, context as LifecycleOwner, EffectPlayerListener(this), PlayerCallback())
            videoGiftView.attachToContainer()
        }
    }

    /** Plays the effect at path in this view (see the companion's playEffect). */
    fun playEffect(path: String?) {
        playEffect(this, path)
    }

    fun playVideo(path: String?) {
        try {
            videoGiftView.visibility = View.VISIBLE
            // Playback starts only if the file exists; a null path throws NullPointerException,
            // which the catch below absorbs.
            if (File(path!!).exists()) {
                videoGiftView.startPlayback(path)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
