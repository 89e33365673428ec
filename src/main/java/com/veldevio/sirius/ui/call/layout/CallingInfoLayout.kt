/*
 * Panel that shows the peer's avatar and name, two status lines, a transient message and a running
 * call timer. setStartTime stores the start, cancels any pending tick and calls updateDuration,
 * which renders the elapsed time and posts a CallingInfoTickTask one second later; onTimerTick
 * re-enters updateDuration, so the timer is a self-rescheduling chain. showInfo optionally posts a
 * DispatchRunnable after five seconds, and onPostRun hides the message. Any setter that reveals a
 * child also makes the whole panel visible.
 */
package com.veldevio.sirius.ui.call.layout

import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import callui.CallingInfoTickTask
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.base.utils.DateUtils
import com.zenravan.im.android.core.db.entity.User
import app.ui.binding.ProfileHeaderBinding
import app.ui.handlers.DispatchRunnable

/**
 * Info panel showing the peer's avatar and name, the call timer and
 * transient status messages.
 */
class CallingInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the bound views are direct children of this layout and
     * removeCallbacks/postDelayed on this view govern their tasks.
     */
    private val binding = ProfileHeaderBinding.bind(LayoutInflater.from(context).inflate(R.layout.calling_info_layout_layout, this, true))
    private val disposables = CompositeDisposable()
    /** Timestamp of when the current call became active, or null if not yet started. */
    private var startTime: Long? = null
    /**
     * Holds the last posted tick so setStartTime can cancel it; without that, a second call would
     * start a second chain and the timer would update twice per second.
     */
    private var tickTask: CallingInfoTickTask? = null
    private var hideTask: DispatchRunnable? = null

    init {
        // Round the avatar corners by 8dp.
        val avatarImage = binding.avatarImage
        val avatarOptions = ShapeAppearanceModel.Builder()
        // The 8dp radius is converted to pixels before being set on all four corners.
        val avatarRadius = AppUtils.dp2px(8f)
        avatarOptions.setAllCornerSizes(avatarRadius.toFloat())
        val built = avatarOptions.build()
        avatarImage.setShapeAppearanceModel(built)

        val thirdText = binding.thirdText
        val callStatusText = ContextCompat.getString(context, R.string.call_waiting)
        thirdText.text = callStatusText

        val secondText = binding.secondText
        val connectingText = ContextCompat.getString(context, R.string.call_connecting)
        secondText.text = connectingText
    }

    /**
     * Hiding the line uses GONE so the remaining lines close up; showing or hiding it also forces
     * the panel itself visible.
     */
    fun setSecondViewVisible(visible: Boolean) {
        val secondText = binding.secondText
        val visibility = if (visible) View.VISIBLE else View.GONE
        secondText.visibility = visibility
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
    }

    fun setThirdViewVisible(visible: Boolean) {
        val thirdText = binding.thirdText
        val visibility = if (visible) View.VISIBLE else View.GONE
        thirdText.visibility = visibility
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
    }

    /** Bind the peer user's name and avatar to the info panel UI. */
    fun showUser(user: User) {
        val avatarUrl = user.avatar

        binding.let {
            if (avatarUrl != null) {
                val avatar = it.avatarImage
                IMImageLoader.displayImageUrl(avatar, avatarUrl)
            }
            val fourthText = it.fourthText
            val peerName = user.nickname
            fourthText.setText(peerName)
        }
    }

    /**
     * 展示信息提醒
     */
    fun showInfo(message: String, isAutoHide: Boolean) {
        // Cancel any pending auto-hide from a previous showInfo call.
        if (hideTask != null) {
            // Removing the old task gives each new message its full five seconds instead of being
            // hidden by an earlier countdown.
            removeCallbacks(hideTask)
        }

        val firstText = binding.firstText
        firstText.setText(message)
        val firstTextVisible = binding.firstText
        firstTextVisible.visibility = View.VISIBLE
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }

        // Without auto-hide no task is posted and the earlier one was already removed, so the
        // message stays until a later showInfo posts a hide.
        if (isAutoHide) {
            val task = DispatchRunnable(this, 1)
            hideTask = task
            postDelayed(task, 5000L)
        }
    }

    /** Restart the call timer from the given start time. */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
        if (tickTask != null) {
            removeCallbacks(tickTask)
        }
        // Renders at once instead of waiting a second for the first tick.
        updateDuration()
    }

    /** Refresh the elapsed call duration shown in the UI and schedule the next tick. */
    private fun updateDuration() {
        // A null, zero or negative start counts as not started: the text is made INVISIBLE,
        // keeping its space, but ticking still continues.
        val actualTime = startTime ?: 0L
        binding.let {
            val fifthText = it.fifthText
            if (actualTime > 0L) {
                val serverTime = IMCoreManager.getSeverTime()
                val startTimeValue = startTime!!
                // Server time rather than device time is used; for example 125,400 ms elapsed
                // becomes 125 whole seconds, with the remainder dropped.
                val diff = (serverTime - startTimeValue) / 1000
                val diffInt = diff.toInt()
                val duration = DateUtils.secondToDuration(diffInt)
                val durationStr = duration
                fifthText.text = durationStr
                it.fifthText.visibility = View.VISIBLE
            } else {
                fifthText.visibility = View.INVISIBLE
                fifthText.text = null
            }
        }
        // A new task is posted on every pass, including the not-started case, which keeps the
        // chain alive until it is removed.
        val task = CallingInfoTickTask(this, 0)
        tickTask = task
        postDelayed(task, 1000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (hideTask != null) {
            removeCallbacks(hideTask)
        }
        disposables.clear()
    }

    companion object {
        @JvmStatic
        fun onTimerTick(layout: CallingInfoLayout) {
            layout.updateDuration()
        }

        /** Hide the transient info message. */
        @JvmStatic
        fun onPostRun(layout: CallingInfoLayout) {
            // INVISIBLE keeps the message's space, so other lines do not shift when it hides.
            layout.binding.firstText.visibility = View.INVISIBLE
        }
    }
}
