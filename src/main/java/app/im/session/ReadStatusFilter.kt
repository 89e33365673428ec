/*
 * Works as a one-argument function whose result depends on kind. Kind 0 splits a message's members
 * into read and unread and wraps them in a Flowable. Any other kind reports whether a comment has
 * the same id as the held one.
 */
package app.im.session

import io.reactivex.Flowable
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.SessionMember
import android.os.Parcelable

class ReadStatusFilter(val item: Parcelable, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val message = item as Message
                val members = value as Pair<*, *>
                // 按消息的已读用户把成员分为已读和未读
                val readMembers = ArrayList<SessionMember>()
                val unreadMembers = ArrayList<SessionMember>()
                // Unread starts as a copy of all members, and each read member is removed from it.
                // For example, userIds 1, 2 and 3 with readUIds containing 2 give read [2] and
                // unread [1, 3]. The pair's second value passes through as the triple's third.
                unreadMembers.addAll(members.first as Collection<SessionMember>)
                for (member in members.first as List<SessionMember>) {
                    if (message.readUIds.contains(member.userId)) {
                        readMembers.add(member)
                        unreadMembers.remove(member)
                    }
                }
                return Flowable.just(Triple(readMembers, unreadMembers, members.second))
            }
            else -> {
                val comment = item as CommentVo
                val other = value as CommentVo
                return other.id == comment.id
            }
        }
    }
}
