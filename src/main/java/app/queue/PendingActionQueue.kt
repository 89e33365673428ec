/*
 * Keeps actions with distinct keys in a first-in, first-out queue and runs at most one per
 * showNext call against the current activity, moving login-deferred actions to the back.
 */
package app.queue

import app.status.ActivityTracker
import com.veldevio.sirius.ui.login.BaseLoginActivity

object PendingActionQueue {
    private val pending = ArrayDeque<PendingAction>()

    fun enqueue(action: PendingAction) {
        // Duplicates are matched only by key(), and showNext runs even when the action is dropped.
        if (pending.none { it.key() == action.key() }) {
            pending.addLast(action)
        }
        showNext()
    }

    /**
     * 尝试弹出第一个 action:
     * - 当前 Activity 是登录页且 action 要求延后 -> 放回队尾
     * - 其他情况 -> 立即 perform 并移除
     */
    fun showNext() {
        // With no current activity nothing is removed, so every action stays queued.
        val activity = ActivityTracker.current() ?: return
        val action = pending.removeFirstOrNull() ?: return
        val deferOnLogin = action.deferOnLogin()
        if (activity is BaseLoginActivity) {
            if (deferOnLogin) {
                pending.addLast(action)// 登录页上暂不执行,放回队尾
                return
            }
            action.perform(activity)
        } else {
            action.perform(activity)
        }
    }
}
