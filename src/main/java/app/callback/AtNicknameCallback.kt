package app.callback

import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * Gives the nickname a mentioned user id shows with; the target is the IMMsgSender of the chat
 * whose session members are looked up. Unknown users give null, so their mention stays as written.
 */
class AtNicknameCallback(private val target: Any, private val type: Int) : (Long) -> String? {

    override fun invoke(uid: Long): String? {
        when (type) {
            else -> {
                if (uid == User.all.id) return User.all.nickname
                val info = (target as IMMsgSender).syncGetSessionMemberInfo(uid) ?: return null
                return IMUIManager.nicknameForSessionMember(info.first, info.second)
            }
        }
    }
}
