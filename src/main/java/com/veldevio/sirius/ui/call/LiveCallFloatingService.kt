package com.veldevio.sirius.ui.call

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.view.Gravity
import android.view.WindowManager
import app.EventType
import app.call.ui.FloatingViewDragListener
import app.call.ui.ongoingCallNotification
import app.call.ui.overlayWindowType
import app.chat.message.LiveDataObserver
import app.live.room.LiveRoomManager
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.call.layout.CallingVideoFloatingLayout
import com.veldevio.sirius.ui.call.model.CallModel
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus

/**
 * Keeps a call running while its screen is closed: a foreground service that, when the call screen
 * posts its call model as [EventType.BackgroundCalling], shows the call in a small window over other
 * apps. Tapping the window goes back to the call screen.
 */
class LiveCallFloatingService : Service() {

    private val observer = LiveDataObserver(this, 1)
    private var floatingLayout: CallingVideoFloatingLayout? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        startForeground(NOTIFICATION_ID, ongoingCallNotification(CHANNEL_ID))
        XEventBus.observe(EventType.BackgroundCalling.value, observer)
    }

    override fun onDestroy() {
        XEventBus.unObserve(EventType.BackgroundCalling.value, observer)
        removeFloating()
        super.onDestroy()
    }


    /**
     * Shows [model]'s call in the floating window: the first other member who joined (else the
     * first other member), with the call's running time.
     */
    private fun show(model: CallModel) {
        removeFloating()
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
        val layout = CallingVideoFloatingLayout(this)
        layout.setOnTouchListener(FloatingViewDragListener(params, windowManager) { backToCall(model) })
        windowManager.addView(layout, params)
        floatingLayout = layout

        val self = LiveRoomManager.shared().userId
        val others = model.members.filter { it != self }
        val shown = model.joinTimeMap.keys.firstOrNull { it != self } ?: others.firstOrNull() ?: self
        layout.bindVideoView(shown)
        model.callingStartTime()?.let { layout.setStartTime(it) }
    }

    private fun backToCall(model: CallModel) {
        removeFloating()
        val intent = Intent(this, LiveCallActivity::class.java)
        intent.putExtra("callModel", model)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun removeFloating() {
        val layout = floatingLayout ?: return
        floatingLayout = null
        (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(layout)
    }

    companion object {
        private const val CHANNEL_ID = "live_call_floating"
        private const val NOTIFICATION_ID = 10002

        /** A call model posted as BackgroundCalling: show it in the floating window. */
        @JvmStatic
        fun start(service: LiveCallFloatingService, model: CallModel) {
            service.show(model)
        }
    }
}
