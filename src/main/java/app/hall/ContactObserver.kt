/*
 * Routes LiveData updates to one of several screens. kind decides both which type target is cast
 * to and how the payload is cast, so a mismatched pair throws ClassCastException when a value
 * arrives. Any kind other than 0 to 3 goes to a GiftBlindBoxFragment.
 */
package app.hall

import androidx.lifecycle.Observer
import app.gift.ui2.GiftBlindBoxFragment
import app.kotlin.Pair
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.login.vo.UserVo
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.zenravan.im.android.core.db.entity.Session
import app.chat.message.BaseLocationFragment

class ContactObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when (kind) {
            0 -> (target as MineFragment).onUserUpdated(p0 as UserVo)
            1 -> (target as ContactMessageActivity).onSessionUpdated(p0 as Session)
            2 -> {
                val frag = target as BaseLocationFragment
                // The payload is ignored here. The location callback runs only while the fragment
                // is resumed, so updates that arrive in the background are dropped.
                if (frag.isResumed) frag.onLocationReady()
            }
            3 -> {
                val activity = target as SolreTixActivity
                val event = p0 as Pair<*, *>
                // The payload is a Pair of role and action string; "me_act" passes false, "ai_act"
                // passes true, and null or any other string is ignored.
                when (event.second as String?) {
                    "me_act" -> activity.actRole(event.first as PlotRoleVo, false)
                    "ai_act" -> activity.actRole(event.first as PlotRoleVo, true)
                }
            }
            else -> (target as GiftBlindBoxFragment).bindGift(p0 as GiftVo)
        }
    }
}
