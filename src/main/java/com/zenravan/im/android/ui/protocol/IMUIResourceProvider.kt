package com.zenravan.im.android.ui.protocol

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * The host's look and rules for the chat UI: colours, default avatars, the Unicode emoji set,
 * which functions a session allows and who may be mentioned.
 */
interface IMUIResourceProvider {

    fun avatar(user: User): Drawable?

    /** The Unicode emojis the emoji panel offers. */
    fun unicodeEmojis(): List<String>?

    fun msgBubble(message: Message, session: Session): Drawable?

    fun layoutBgColor(): Int

    fun panelBgColor(): Int

    fun inputTextColor(): Int

    fun inputBgColor(): Int

    fun tipTextColor(): Int

    fun referMsgTextColor(): Int

    fun lineColor(): Int

    fun tintColor(): Int

    fun msgTextColor(posType: Int, message: Message, session: Session?, operator: IMMsgVHOperator?): Int?

    /** Whether the session offers the function, one of the IMChatFunction values. */
    fun supportFunction(session: Session, functionFlag: Long): Boolean

    fun canAtSomeone(session: Session, sessionMember: Pair<User, SessionMember?>): Boolean

    fun showToast(context: Context, text: String)

    /**
     * Shows a user as a row does: the avatar (the member's note avatar first, else the user's, else
     * this provider's default) and the nickname (note name first). Views passed as null are skipped.
     */
    fun renderUserInfo(
        user: User, session: Session?, member: SessionMember?, avatarView: ImageView?,
        avatarFrame: View?, nickView: TextView?, roleView: TextView?, extraView: TextView?
    ) {
        nickView?.text = IMUIManager.nicknameForSessionMember(user, member)
        if (avatarView == null) return
        val url = member?.noteAvatar?.takeIf { it.isNotEmpty() } ?: user.avatar
        if (url.isNullOrEmpty()) avatarView.setImageDrawable(avatar(user)) else IMImageLoader.displayImageUrl(avatarView, url)
    }
}
