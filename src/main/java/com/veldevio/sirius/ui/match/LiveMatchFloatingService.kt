package com.veldevio.sirius.ui.match

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.EventType
import app.call.ui.FloatingViewDragListener
import app.call.ui.ongoingCallNotification
import app.call.ui.overlayWindowType
import app.live.room.LiveRoomManager
import app.livecall.match.ActionSupplier
import app.livecall.match.MatchManager
import app.message.share.ObserverDispatcher
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.match.layout.LiveMatchFloatingLayout
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus

/**
 * Keeps a random match running while its screen is closed: a foreground service showing the match
 * in a small window over other apps (the matched user's video, or the loading animation while
 * nobody is matched). Tapping the window reopens the match screen; when the match screen resumes
 * ([EventType.ResumeMatching]) the window goes away and the service stops.
 */
class LiveMatchFloatingService : Service() {

    private val resumeObserver = ObserverDispatcher(this, 3)
    private val userObserver = Observer<Long?> { uid -> floatingLayout?.bindUserVideo(uid ?: LiveRoomManager.shared().userId) }
    private var floatingLayout: LiveMatchFloatingLayout? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        startForeground(NOTIFICATION_ID, ongoingCallNotification(CHANNEL_ID))
        XEventBus.observe(EventType.ResumeMatching.value, resumeObserver)
        XEventBus.observe(EventType.MatchUserChange.value, userObserver)
        showFloating()
    }

    override fun onDestroy() {
        XEventBus.unObserve(EventType.ResumeMatching.value, resumeObserver)
        XEventBus.unObserve(EventType.MatchUserChange.value, userObserver)
        removeFloating()
        super.onDestroy()
    }


    private fun showFloating() {
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val type = overlayWindowType()
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.END
        params.x = AppUtils.dp2px(12f)
        params.y = AppUtils.dp2px(80f)
        val layout = LiveMatchFloatingLayout(this)
        val resume = ActionSupplier(this, 0)
        layout.setOnTouchListener(FloatingViewDragListener(params, windowManager) { resume() })
        windowManager.addView(layout, params)
        floatingLayout = layout
        layout.bindUserVideo(MatchManager.playerStreamId ?: LiveRoomManager.shared().userId)
    }

    private fun removeFloating() {
        val layout = floatingLayout ?: return
        floatingLayout = null
        (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(layout)
    }

    companion object {
        private const val CHANNEL_ID = "live_match_floating"
        private const val NOTIFICATION_ID = 10003

        /** The floating window was tapped: reopen the match screen. */
        @JvmStatic
        fun onResumeMatching(service: LiveMatchFloatingService) {
            XEventBus.post(EventType.ResumeMatching.value, "")
            val intent = Intent(service, LiveMatchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            service.startActivity(intent)
        }

        /** The match screen is back: the window goes away and the service stops. */
        @JvmStatic
        fun onBackgroundMatching(service: LiveMatchFloatingService, value: String) {
            service.removeFloating()
            service.stopSelf()
        }
    }
}
