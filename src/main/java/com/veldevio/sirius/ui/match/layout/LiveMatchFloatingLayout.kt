/*
 * Shows MatchManager's shared video views in two rounded frames, with the local view in topFrame
 * and the remote view in bottomFrame. Until bindUserVideo is called for a remote user, bottomFrame
 * is hidden and a loading animation loops. Binding the remote view switches to video, and binding
 * the local view switches back to loading. Each view is detached from whatever parent held it, so
 * a view shown here leaves any other layout that was showing it.
 */
package com.veldevio.sirius.ui.match.layout

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.airbnb.lottie.RenderMode
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.match.LiveMatchFloatingService
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.utils.withAlpha
import app.ui.binding.LoadingBinding3
import app.livecall.match.MatchManager
import app.call.ui.RoundOutlineProvider
import app.live.room.LiveRoomManager

/**
 * The service is passed as the Context, so this layout can be attached outside any activity.
 */
class LiveMatchFloatingLayout(service: LiveMatchFloatingService) : ConstraintLayout(service) {
    private var binding: LoadingBinding3 = LoadingBinding3.bind(
        LayoutInflater.from(context).inflate(R.layout.live_match_floating_layout_layout, this, true)
    )

    init {
        binding.messageText.setShape(Color.BLACK.withAlpha(0.5f), floatArrayOf(8.0f, 8.0f, 8.0f, 8.0f), false)
        binding.container.setShape(Color.BLACK.withAlpha(0.8f), floatArrayOf(12.0f, 12.0f, 12.0f, 12.0f), false)
        binding.bottomFrame.apply {
            // The outline provider together with clipToOutline clips the video content to rounded
            // corners, 12 dp here and 6 dp on topFrame.
            outlineProvider = RoundOutlineProvider(AppUtils.dp2px(12.0f))
            clipToOutline = true
        }
        binding.topFrame.apply {
            outlineProvider = RoundOutlineProvider(AppUtils.dp2px(6.0f))
            clipToOutline = true
        }
        // bottomFrame stays hidden until a remote view is bound.
        binding.bottomFrame.visibility = GONE

        binding.loadingAnimation.apply {
            visibility = VISIBLE
            setAnimation(R.raw.lottie_match_floating)
            setRenderMode(RenderMode.HARDWARE)
            repeatCount = Int.MAX_VALUE
            playAnimation()
        }
    }

    fun bindUserVideo(userId: Long) {
        // The local user is identified through LiveRoomManager.shared().userId; any other id is
        // treated as the remote peer.
        val localUid = LiveRoomManager.shared().userId
        var parent: ViewGroup? = null
        if (userId != localUid) {
            MatchManager.remoteView?.let { remoteView ->
                if (remoteView.parent != null) {
                    // The view is detached before addView because a view with a parent cannot be
                    // added elsewhere, and it is left alone if it already sits in bottomFrame.
                    if (remoteView.parent != binding.bottomFrame) {
                        parent = remoteView.parent as? ViewGroup
                        parent?.removeView(remoteView)
                        binding.bottomFrame.addView(remoteView)
                    }
                    // Iterates over a copy of the children so that removals inside the loop do not
                    // disturb the iteration.
                    for (child in binding.bottomFrame.children.toList()) {
                        if (child != remoteView) {
                            binding.bottomFrame.removeView(child)
                        }
                    }
                } else {
                    binding.bottomFrame.addView(remoteView)
                }
            }
            showVideo()
        } else {
            MatchManager.localView?.let { localVideoView ->
                if (localVideoView.parent != null) {
                    if (localVideoView.parent != binding.topFrame) {
                        parent = localVideoView.parent as? ViewGroup
                        parent?.removeView(localVideoView)
                        binding.topFrame.addView(localVideoView)
                    }
                    for (child in binding.topFrame.children.toList()) {
                        if (child != localVideoView) {
                            binding.topFrame.removeView(child)
                        }
                    }
                } else {
                    binding.topFrame.addView(localVideoView)
                }
            }
            // Binding the local view also returns the layout to its loading state.
            showLoading()
        }

        // Runs after either branch: when a publisher stream id exists, it passes whether that id
        // equals "front" to MatchManager.setMicMuted.
        MatchManager.publisherStreamId?.let { streamId ->
            MatchManager.setMicMuted(streamId == "front")
        }
    }

    /**
     * The animation is paused as well as hidden so it does not keep rendering behind the video.
     */
    fun showVideo() {
        binding.bottomFrame.visibility = VISIBLE
        binding.loadingAnimation.visibility = GONE
        binding.loadingAnimation.pauseAnimation()
    }

    fun showLoading() {
        binding.bottomFrame.visibility = GONE
        binding.loadingAnimation.visibility = VISIBLE
        binding.loadingAnimation.playAnimation()
    }
}
