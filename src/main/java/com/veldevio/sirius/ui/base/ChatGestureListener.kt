/*
 * Gesture listener for chat screens: double taps near the top post a scroll-to-top event, and
 * single taps are forwarded to the activity's keyboard-hiding hook.
 */
package com.veldevio.sirius.ui.base

import android.view.GestureDetector
import android.view.MotionEvent
import app.EventType
import app.glide.options.WindowUtils
import com.zenravan.im.android.core.event.XEventBus

/**
 * 手势监听
 */
class ChatGestureListener(activity: BaseActivity) : GestureDetector.SimpleOnGestureListener() {

    // 所属Activity
    private val activity: BaseActivity = activity

    /**
     * 双击事件，点击位置在顶部区域时发送滚动到顶部事件
     * @param e 点击事件
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The top area is three status-bar heights tall; with a 24 px status bar, taps at y ≤ 72
        // count.
        if (e.y <= WindowUtils.getStatusBarHeight(activity) * 3) {
            XEventBus.post(EventType.ScrollToTop.value, "")
            return true
        }
        return false
    }

    /**
     * 单击事件
     * @param e 点击事件
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        activity.onTouchHideKeyboard(e)
        return false
    }
}
