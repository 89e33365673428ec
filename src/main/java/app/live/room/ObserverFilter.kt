/*
 * Packs three unrelated checks into one Function1, chosen by kind. Kind 0 is the same
 * listener-removal test that LiveRoomManager.removeListener uses, kind 1 compares comment ids, and
 * any other kind forwards a back-press to MomentPublishFragment.
 */
package app.live.room

import androidx.activity.OnBackPressedCallback
import com.veldevio.sirius.repository.api.comment.CommentVo
import connection.ConnectionListener
import app.moment.MomentPublishFragment
import java.lang.ref.WeakReference

/**
 * 按 [kind] 分派的单参数判定：
 * - 0：监听器弱引用已失效，或引用的监听器与 [target] 相同时返回 true（用于移除监听器）。
 * - 1：两个 [CommentVo] 的 id 相等时返回 true。
 * - 其他：交给 [MomentPublishFragment] 处理返回键回调。
 */
class ObserverFilter(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    constructor(listener: ConnectionListener?) : this(listener, 0)

    override fun invoke(p0: Any?): Any? = when (kind) {
        // Returns true when the reference has been collected, so stale entries are removed
        // together with the target.
        0 -> (p0 as WeakReference<ConnectionListener?>).get()?.equals(target) ?: true
        1 -> (p0 as CommentVo).id == (target as CommentVo).id
        else -> MomentPublishFragment.onBackPressed(target as MomentPublishFragment, p0 as OnBackPressedCallback)
    }
}
