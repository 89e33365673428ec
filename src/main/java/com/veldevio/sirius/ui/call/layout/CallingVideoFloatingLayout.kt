/*
 * Floating call window built on the floating service's context that shows the local video view in
 * the left frame and a remote one in the right frame, moving each view out of whatever parent
 * currently holds it. When a remote user's video is off, the right frame is hidden and that user
 * is fetched so their avatar can stand in. A timer chain of VideoTickTask posts refreshes every
 * second after setStartTime, and showInfo reuses one VideoHideTask to hide messages after five
 * seconds. The pending user query and both posted tasks are cancelled in onDetachedFromWindow.
 */
package com.veldevio.sirius.ui.call.layout

import io.reactivex.disposables.CompositeDisposable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.call.ui.RoundOutlineProvider
import callui.VideoHideTask
import callui.VideoTickTask
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.call.LiveCallFloatingService
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.base.utils.DateUtils
import com.zenravan.im.android.ui.utils.withAlpha
import app.ui.binding.ProfileHeaderBinding3
import app.ui.handlers.ConfigCallbackRouter
import app.live.room.LiveRoomManager
import app.push.ImageLoader
import app.search.SearchResultMapper

/**
 * Floating video window of a call. Shows the local and remote video feeds,
 * the call timer, and the remote user's avatar while their video is off.
 */
class CallingVideoFloatingLayout @JvmOverloads constructor(
    service: LiveCallFloatingService,
) : ConstraintLayout(service) {

    /**
     * Inflated with attachToRoot true, so the bound frames are children of this window.
     */
    private val binding = ProfileHeaderBinding3.bind(
        LayoutInflater.from(context).inflate(R.layout.calling_video_floating_layout_layout, this, true),
    )
    private val disposables = CompositeDisposable()
    private var startTime: Long? = null
    /**
     * One instance for the layout's lifetime, so removeCallbacks in showInfo and
     * onDetachedFromWindow always targets the same task that was posted.
     */
    private val hideTask = VideoHideTask(this, 0)
    /**
     * Kept so a restart or a detach can cancel the chain's pending tick.
     */
    private var tickTask: VideoTickTask? = null

    init {
        // Rounded avatar
        val avatar = binding.avatar
        val transform = ShapeAppearanceModel.Builder()
        val radius = AppUtils.dp2px(8f)
        ImageLoader.applyShape(transform, radius, avatar)

        // Semi-transparent rounded backgrounds for the timer and the root
        binding.description.setShape((-16777216).withAlpha(0.5f), floatArrayOf(8f, 8f, 8f, 8f), false)
        val lyRoot = binding.container
        lyRoot.setShape((-16777216).withAlpha(0.8f), floatArrayOf(12f, 12f, 12f, 12f), false)

        val rightFrame = binding.rightFrame
        // clipToOutline makes the video view inside draw within the rounded outline; the outline
        // provider alone would not clip the content.
        rightFrame.outlineProvider = RoundOutlineProvider(AppUtils.dp2px(12f))
        rightFrame.clipToOutline = true
        val leftFrame = binding.leftFrame
        leftFrame.outlineProvider = RoundOutlineProvider(AppUtils.dp2px(6f))
        leftFrame.clipToOutline = true

        // Default text values
        val valueText = binding.title
        valueText.text = ContextCompat.getString(context, R.string.call_waiting)
        val descText = binding.subtitle
        descText.text = ContextCompat.getString(context, R.string.call_connecting)
    }

    /** Bind the local or a remote video feed into the floating preview container. */
    fun bindVideoView(userId: Long) {
        // The id decides the frame: the local user's feed goes left, anyone else's goes right.
        val localUserId = LiveRoomManager.shared().userId

        if (userId != localUserId) {
            // Remote feed — show it in the right frame.
            val remoteView = LiveRoomManager.shared().roomStore.getVideoView(userId)

            if (remoteView != null) {
                // A view that already has a parent must be detached before addView, or Android
                // throws; a parent that is not a ViewGroup cannot be detached here.
                val existingParent = remoteView.parent
                if (existingParent != null) {
                    val parentView = remoteView.parent
                    if (parentView != binding.rightFrame) {
                        val parentView2 = remoteView.parent
                        val rightFrameRef = if (parentView2 is ViewGroup) parentView2 else null
                        rightFrameRef?.removeView(remoteView)
                        binding.rightFrame.addView(remoteView)
                    }
                    // Remove other views from right frame
                    for (child in binding.rightFrame.children.toList()) {
                        if (child != remoteView) {
                            binding.rightFrame.removeView(child)
                        }
                    }
                } else {
                    binding.rightFrame.addView(remoteView)
                }
            }
        } else {
            // Local feed — show it in the left frame.
            val localView = LiveRoomManager.shared().roomStore.getLocalVideoView()

            if (localView != null) {
                val existingParent = localView.parent
                if (existingParent != null) {
                    val parentView = localView.parent
                    if (parentView != binding.leftFrame) {
                        val parentView2 = localView.parent
                        val leftFrameRef = if (parentView2 is ViewGroup) parentView2 else null
                        leftFrameRef?.removeView(localView)
                        binding.leftFrame.addView(localView)
                    }
                    for (child in binding.leftFrame.children.toList()) {
                        if (child != localView) {
                            binding.leftFrame.removeView(child)
                        }
                    }
                } else {
                    binding.leftFrame.addView(localView)
                }
            }

            // Restore previous camera position
            val cameraMode = LiveRoomManager.shared().roomStore.getCameraPosition()
            // The stored position is replayed as a front/back flag: "front" gives true, any other
            // value false, and null leaves the camera unchanged.
            if (cameraMode != null) {
                LiveRoomManager.shared().roomStore.setFrontCamera(cameraMode == "front")
            }
        }

        // Hide feed when the corresponding video is disabled.
        if (!LiveRoomManager.shared().roomStore.isUserVideoEnabled(userId)) {
            if (userId != LiveRoomManager.shared().userId) {
                binding.rightFrame.visibility = View.GONE
                // Fetch and show the user's avatar as a placeholder
                val subscriber = object : BaseSubscriber<BasisUserVo>() {
                    override fun onNext(t: BasisUserVo?) {
                        if (t != null) {
                            showUser(t)
                        }
                    }
                }
                // Each result is mapped through ConfigCallbackRouter and cast to BasisUserVo, then
                // composed with RxTransform.flowableToMain before the subscriber receives it.
                IMCoreManager.getUserModule().queryUser(userId)
                    .map { ConfigCallbackRouter(SearchResultMapper(2), 7).apply(it) as BasisUserVo }
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                // Tracked so that clearing the disposables on detach cancels a lookup still in
                // flight and showUser is not called on a detached window.
                disposables.add(subscriber)
                return
            }
            binding.leftFrame.visibility = View.GONE
        } else if (userId != LiveRoomManager.shared().userId) {
            binding.rightFrame.visibility = View.VISIBLE
        } else {
            binding.leftFrame.visibility = View.VISIBLE
        }
    }

    /**
     * Hides with GONE and, like setNameVisible, forces the whole window visible whenever it is
     * called.
     */
    fun setBadgeVisible(visible: Boolean) {
        binding.let {
            if (visible) {
                it.subtitle.visibility = View.VISIBLE
            } else {
                it.subtitle.visibility = View.GONE
            }
        }
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    fun setNameVisible(visible: Boolean) {
        binding.let {
            if (visible) {
                it.title.visibility = View.VISIBLE
            } else {
                it.title.visibility = View.GONE
            }
        }
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    /** Show the remote user's avatar in the floating panel. */
    fun showUser(user: BasisUserVo) {
        // The avatar view is shown even when the user has no avatar URL.
        val avatarNow = user.avatar ?: ""
        binding.let {
            it.avatar.visibility = View.VISIBLE
            IMImageLoader.displayImageUrl(it.avatar, avatarNow)
        }
    }

    /**
     * 展示信息提醒
     */
    fun showInfo(info: String, isAutoHide: Boolean) {
        binding.countText.let { tv ->
            tv.text = info
            tv.visibility = View.VISIBLE
        }
        // Removing before posting restarts the five-second countdown on each message; without
        // auto-hide an earlier pending hide is cancelled, so the new message stays.
        val hideTask = hideTask
        removeCallbacks(hideTask)
        if (isAutoHide) {
            postDelayed(hideTask, 5000L)
        }
    }

    /** Restart the call timer from the given start time. */
    fun setStartTime(timeMs: Long) {
        startTime = timeMs
        if (tickTask != null) {
            // Cancels the running chain so only one tick is pending after a restart.
            removeCallbacks(tickTask)
        }
        updateDuration()
    }

    /** Refresh the elapsed call duration shown in the floating panel and schedule the next tick. */
    private fun updateDuration() {
        val actualTime = startTime ?: 0L
        binding.let {
            val durationText = it.description
            // Elapsed whole seconds come from server time; for example a start 3,725,000 ms ago
            // gives 3725 seconds.
            if (actualTime > 0L) {
                val serverTime = IMCoreManager.getSeverTime()
                val startTimeValue = startTime!!
                val diff = (serverTime - startTimeValue) / 1000
                durationText.text = DateUtils.secondToDuration(diff.toInt())
                durationText.visibility = View.VISIBLE
            } else {
                // Unlike the info panel, the timer uses GONE here, so its space collapses until
                // the call starts.
                durationText.visibility = View.GONE
                durationText.text = null
            }
        }
        // Posted on every pass, including the not-started case, so the chain runs until detach
        // removes it.
        val task = VideoTickTask(this, 0)
        tickTask = task
        postDelayed(task, 1000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching stops the pending user query, the tick chain and any pending hide, so no
        // callbacks reach the removed window.
        disposables.clear()
        if (tickTask != null) {
            removeCallbacks(tickTask)
        }
        removeCallbacks(hideTask)
    }

    companion object {

        /** Hide the transient info message over the video feed. */
        @JvmStatic
        fun hideInfo(layout: CallingVideoFloatingLayout) {
            // GONE collapses the message's space once it is hidden.
            layout.binding.countText.visibility = View.GONE
        }

        @JvmStatic
        fun onTimerTick(layout: CallingVideoFloatingLayout) {
            // updateDuration posts the next tick itself, so this call keeps the one-second chain
            // running.
            layout.updateDuration()
        }
    }
}
