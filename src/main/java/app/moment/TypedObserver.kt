/*
 * Routes an event payload to one of three fragment handlers chosen by kind. Kind 0 treats the
 * target as MomentBaseFragment and the payload as MomentVo for onMomentOpened. Kind 1 uses
 * ContactDetailFragment and Contact for onContactLoaded. Any other value uses GiftMemberFragment
 * and GiftVo for updateBlindBoxImage.
 */
package app.moment

import androidx.lifecycle.Observer
import app.contact.ContactDetailFragment
import app.gift.ui2.GiftMemberFragment
import app.chat.message.BaseLocationFragment
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.moment.MomentBaseFragment
import com.zenravan.im.android.core.db.entity.Contact

class TypedObserver(private val target: BaseLocationFragment, private val kind: Int) : Observer<Any?> {
    /**
     * The casts depend only on kind, so the target and payload must match it or the cast throws
     * ClassCastException.
     */
    override fun onChanged(message: Any?) {
        when (kind) {
            0 -> {
                val momentBase = target as MomentBaseFragment
                val represent = message as MomentVo
                momentBase.onMomentOpened(represent)
            }
            1 -> {
                val contactBase = target as ContactDetailFragment
                val represent = message as Contact
                contactBase.onContactLoaded(represent)
            }
            else -> {
                val memberFrag = target as GiftMemberFragment
                val represent = message as GiftVo
                GiftMemberFragment.updateBlindBoxImage(memberFrag, represent)
            }
        }
    }
}
