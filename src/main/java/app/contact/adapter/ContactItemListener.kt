package app.contact.adapter

import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.db.entity.Contact

/** Clicks of a contact row: the user (profile), and the action button ("follow", "unFollow", "removeBlack", "more"). */
interface ContactItemListener {
    fun onUserClick(user: BasisUserVo)

    fun onContactAction(data: Contact, action: String)
}
