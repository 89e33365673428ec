package callui

import com.veldevio.sirius.ui.call.layout.CallingInfoLayout
import com.veldevio.sirius.ui.call.layout.CallingVideoFloatingLayout

/** The call panel's one-second tick: redraws the call duration. kind only tells the call sites apart. */
class CallingInfoTickTask(private val layout: CallingInfoLayout, private val kind: Int) : Runnable {
    override fun run() {
        CallingInfoLayout.onTimerTick(layout)
    }
}

/** The floating call window's one-second tick: redraws the call duration. */
class VideoTickTask(private val layout: CallingVideoFloatingLayout, private val kind: Int) : Runnable {
    override fun run() {
        CallingVideoFloatingLayout.onTimerTick(layout)
    }
}

/** Hides the floating call window's info message 5 s after it was shown. */
class VideoHideTask(private val layout: CallingVideoFloatingLayout, private val kind: Int) : Runnable {
    override fun run() {
        CallingVideoFloatingLayout.hideInfo(layout)
    }
}
