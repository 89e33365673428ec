package com.veldevio.sirius.ui.action

import android.app.Activity
import app.queue.PendingActionQueue
import com.lxj.xpopup.core.PositionPopupView

/**
 * A popup shown from PendingActionQueue on [activity]. While it stays active, closing it shows the
 * next queued action; a popup that leaves for another screen is deactivated first.
 */
abstract class ActionPopup(val activity: Activity) : PositionPopupView(activity) {

    private var active = true

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setShowing(showing: Boolean) {
        setActive(showing)
    }

    /** Closes the popup; next says whether the next queued action shows after it. */
    fun notifyClosed(next: Boolean) {
        active = next
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        if (active) {
            active = false
            PendingActionQueue.showNext()
        }
    }
}
