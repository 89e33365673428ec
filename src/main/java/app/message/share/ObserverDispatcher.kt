/*
 * Adapts one Observer class to several screens. Each instance pairs a target object with an
 * integer type code, and on every change it casts both the target and the value to the types that
 * code expects before calling that screen's handler.
 */
package app.message.share

import androidx.lifecycle.Observer
import app.moment.CommentPanel
import app.search.UserSearchFragment
import com.veldevio.sirius.im.modules.msg.share.auction.ShareAuctionMsgView
import com.veldevio.sirius.repository.api.auction.vo.AuctionVo
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.ui.main.MainActivity
import com.veldevio.sirius.ui.match.LiveMatchFloatingService
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMMessageFragment

// Routes observed values to the handler selected by type
class ObserverDispatcher(private val target: Any, private val type: Int) : Observer<Any?> {
    /**
     * The casts are not checked against the code: a mismatched target or value throws
     * ClassCastException, and a null value fails every cast because each one is to a non-null
     * type.
     */
    override fun onChanged(value: Any?) {
        // Codes 0 through 5 pick specific handlers; any other code, e.g. 6 or -1, falls through to
        // the comment panel's delete handler.
        when (type) {
            0 -> ShareAuctionMsgView.onAuctionChanged(target as ShareAuctionMsgView, value as AuctionVo)
            1 -> (target as UserSearchFragment).setSearchText(value as String)
            2 -> MainActivity.openSessionTab(target as MainActivity, value as Session)
            3 -> LiveMatchFloatingService.onBackgroundMatching(target as LiveMatchFloatingService, value as String)
            4 -> ContactChatSettingActivity.updateContact(target as ContactChatSettingActivity, value as Contact)
            5 -> IMMessageFragment.onMessageChanged(target as IMMessageFragment, value as Message)
            else -> (target as CommentPanel).onCommentDeleted(value as CommentVo)
        }
    }
}
