/*
 * Dispatches LiveData updates to wallet, AI-API, message, call and session screens, one branch per
 * kind. Each branch either calls an instance method on the cast target or passes the target and
 * the cast payload to a helper on the target's class.
 */
package app.hall

import ai.api.ui.AiApiSelectFragment
import androidx.lifecycle.Observer
import com.veldevio.sirius.repository.api.lantaRia.vo.UserLantaRiaVo
import com.veldevio.sirius.repository.api.user.vo.UserWalletVo
import com.veldevio.sirius.ui.aiapi.SelectAIApiListActivity
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.veldevio.sirius.ui.call.LiveCallActivity
import com.veldevio.sirius.ui.message.lantaRia.LantaRiaMessageActivity
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMMessageFragment
import com.zenravan.im.android.ui.fragment.IMSessionFragment

/**
 * kind fixes both the target type and the payload cast; a mismatch throws ClassCastException. Kind
 * 6 or any other unlisted value expects a LantaRiaMessageActivity.
 */
class MessageObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when (kind) {
            0 -> (target as MineFragment).onWalletUpdated(p0 as UserWalletVo)
            1 -> {
                val activity = target as SelectAIApiListActivity
                // Reloads only when the activity was started with the int extra type set to 1; a
                // missing extra counts as 0, so nothing happens then. The payload is not used.
                if (activity.intent.getIntExtra("type", 0) == 1) {
                    // The lookup uses the fragment's class name as tag, and a missing fragment
                    // turns the update into a no-op.
                    val frag = activity.supportFragmentManager.findFragmentByTag(AiApiSelectFragment::class.java.name) as? AiApiSelectFragment
                    frag?.loadData()
                }
            }
            2 -> BaseMessageActivity.sendAiEdit(target as BaseMessageActivity, p0 as String)
            3 -> LiveCallActivity.onOverlayGranted(target as LiveCallActivity, p0 as String)
            4 -> IMMessageFragment.onSessionChanged(target as IMMessageFragment, p0 as Session)
            5 -> (target as IMSessionFragment).onSessionRefreshed(p0 as Session)
            else -> LantaRiaMessageActivity.onLantaRiaChanged(target as LantaRiaMessageActivity, p0 as UserLantaRiaVo)
        }
    }
}
