package feed

import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.moment.MomentBaseFragment
import com.zenravan.im.android.core.db.entity.Contact

/**
 * The menu a moment's creator gets (follow / unfollow, send message, block / unblock): the chosen
 * label is matched against those texts and the fragment's contact action runs for the creator.
 */
class ContactMenuClickListener(
    val fragment: MomentBaseFragment,
    val contact: Contact,
    val moment: MomentVo
) : (String) -> Unit {
    override fun invoke(text: String) {
        val context = fragment.requireContext()
        when (text) {
            ContextCompat.getString(context, R.string.follow) -> fragment.requestFollow(contact, true)
            ContextCompat.getString(context, R.string.unfollow) -> fragment.requestFollow(contact, false)
            ContextCompat.getString(context, R.string.send_message) -> fragment.openChat(contact)
            ContextCompat.getString(context, R.string.block) -> fragment.toggleBlock(contact, true)
            ContextCompat.getString(context, R.string.unblock) -> fragment.toggleBlock(contact, false)
        }
    }
}
