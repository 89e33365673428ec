/*
 * Hosts two video containers, videoOne for the local camera and videoTwo for a remote session, and
 * switches which one fills the view. Every switch flips both isExpanded flags at once. Then, 500
 * ms later, it raises the small view and clips it to a 30 dp rounded outline. setVideoSession
 * moves a session's surface out of any earlier parent into its container and switches so the newly
 * attached view is expanded. A tap on the expanded view switches again, and a tap on the small one
 * is passed to the listener.
 */
package com.veldevio.sirius.ui.call.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.call.ui.RoundOutlineProvider
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.call.LiveCallTagListener
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.CallVideoBinding
import app.live.room.LiveRoomManager

class CallingVideoLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * Inflating with attachToRoot true adds the call_video views under this FrameLayout and
     * returns this, so the binding finds videoOne and videoTwo among its children.
     */
    private val binding = CallVideoBinding.bind(LayoutInflater.from(context).inflate(R.layout.call_video, this, true))

    /**
     * Receives onTagClick with an empty tag when the small view is tapped; while it is null, such
     * taps do nothing.
     */
    private var listener: LiveCallTagListener? = null

    /**
     * Always ends with videoOne expanded and videoTwo as the rounded overlay, whatever the current
     * state, so a repeated call leaves the same arrangement.
     */
    private fun swapVideoViews() {
        binding.videoTwo.isExpanded = false
        binding.videoOne.isExpanded = true
        // once the views have switched, the small one is drawn on top with rounded corners
        postDelayed({
            binding.videoTwo.bringToFront()
            // Only the clip is turned off on the expanded view; its outline provider stays set, so
            // a later switch only needs to toggle clipToOutline.
            binding.videoOne.clipToOutline = false
            binding.videoTwo.clipToOutline = true
        }, 500L)
    }

    fun setListener(listener: LiveCallTagListener?) {
        this.listener = listener
    }

    /**
     * binding is already set here, because property initializers run in order before this block;
     * the layout starts with the local view expanded.
     */
    init {
        swapVideoViews()

        binding.videoOne.setOnClickListener {
            // Tapping the expanded local view gives videoTwo the full area and, after the same 500
            // ms delay, raises videoOne as the rounded overlay, which is swapVideoViews with the
            // roles reversed.
            if (binding.videoOne.isExpanded) {
                binding.videoOne.isExpanded = false
                binding.videoTwo.isExpanded = true
                postDelayed({
                    binding.videoOne.bringToFront()
                    binding.videoOne.clipToOutline = true
                    binding.videoTwo.clipToOutline = false
                }, 500L)
            } else {
                listener?.onTagClick("")
            }
        }
        binding.videoTwo.setOnClickListener {
            if (binding.videoTwo.isExpanded) {
                swapVideoViews()
            } else {
                listener?.onTagClick("")
            }
        }
        // clipToOutline rounds nothing until an outline provider is set; both views get the same
        // 30 dp radius, so either can be the overlay.
        binding.videoTwo.outlineProvider = RoundOutlineProvider(AppUtils.dp2px(30f))
        binding.videoOne.outlineProvider = RoundOutlineProvider(AppUtils.dp2px(30f))
    }

    /**
     * A sessionId equal to the local user's id attaches the local camera view to videoOne; any
     * other id looks up that session's remote view for videoTwo.
     */
    fun setVideoSession(sessionId: Long) {
        if (sessionId == LiveRoomManager.shared().userId) {
            val surface = LiveRoomManager.shared().roomStore.getLocalVideoView()

            val localVideoContainer = binding.videoOne
            if (surface != null) {
                var contains = false
                val viewGroup = localVideoContainer as ViewGroup
                // If the local surface is already a child of videoOne, the method returns at once,
                // which also skips the camera sync below.
                for (view in viewGroup.children) {
                    if (view == surface) {
                        contains = true
                        break
                    }
                }

                if (contains) {
                    return
                }
                if (surface.parent != viewGroup) {
                    // A view can have only one parent, so addView throws IllegalStateException if
                    // the surface is still attached elsewhere.
                    if (surface.parent != null) {
                        (surface.parent as? ViewGroup)?.removeView(surface)
                    }
                    viewGroup.addView(
                        surface,
                        ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    )
                    swapVideoViews()
                }
            }

            // Runs when the surface was null or was just attached. A position of "front" selects
            // the front camera, any other non-null string passes false, and null leaves the store
            // unchanged.
            val camera = LiveRoomManager.shared().roomStore.getCameraPosition()
            if (camera != null) {
                val front = camera == "front"
                LiveRoomManager.shared().roomStore.setFrontCamera(front)
            }
        } else {
            val surface = LiveRoomManager.shared().roomStore.getVideoView(sessionId)
            if (surface != null) {
                val container = binding.videoTwo
                val containerView = container as ViewGroup
                var contains = false
                for (view in container.children) {
                    if (view == surface) {
                        contains = true
                        break
                    }
                }
                // Same detach-then-add steps as the local branch, but the new remote view is
                // expanded and videoOne becomes the rounded overlay.
                if (!contains) {
                    if (surface.parent != null) {
                        if (surface.parent == containerView) {
                            return
                        } else
                            (surface.parent as? ViewGroup)?.removeView(surface)
                    }
                    containerView.addView(
                        surface,
                        ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    )

                    binding.videoOne.isExpanded = false
                    binding.videoTwo.isExpanded = true
                    postDelayed({
                        binding.videoOne.bringToFront()
                        binding.videoOne.clipToOutline = true
                        binding.videoTwo.clipToOutline = false
                    }, 500L)
                }
            }
        }
    }

    /**
     * Both helpers return View.callOnClick's result, which is true here because init gives each
     * view a click listener.
     */
    companion object {
        const val DEFAULT_MODE = 0

        /** A tap on the local camera view (videoOne), handled as its click listener above does. */
        @JvmStatic
        fun updateLocalPreview(layout: CallingVideoLayout) = layout.binding.videoOne.callOnClick()

        /** A tap on the remote video view (videoTwo), handled as its click listener above does. */
        @JvmStatic
        fun handleRemoteClick(layout: CallingVideoLayout) = layout.binding.videoTwo.callOnClick()
    }
}
