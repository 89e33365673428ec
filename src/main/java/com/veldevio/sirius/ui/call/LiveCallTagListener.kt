package com.veldevio.sirius.ui.call

import android.view.View

/** A tap on the small call video: the call controls (hidden by a tap on the backdrop) come back. */
class LiveCallTagListener(private val activity: LiveCallActivity) {
    fun onTagClick(tag: String) {
        LiveCallActivity.getBinding(activity).contentLayout.visibility = View.VISIBLE
    }
}
