/*
 * Provides one function object whose behaviour is chosen by kind, for use as a step in Rx chains
 * over groups, live rooms, participants, messages and contacts. Each kind casts both target and
 * the incoming value to fixed types, so a mismatched pair throws ClassCastException. Kinds 0, 3, 5
 * and the default wrap their result in a one-item Flowable, which fits a flatMap step. Kinds 1, 2
 * and 4 instead return a plain call result or comparison.
 */
package app.group2

import app.mapper.ListUtils2
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomRes
import com.veldevio.sirius.module.livecall.api.vo.ParticipantVo
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.api.vo.SessionVo
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.zenravan.im.android.ui.provider.operator.IMMsgCopyOperator
import app.live.room.LiveRoomManager
import rtc.Participant
import io.reactivex.Flowable
import app.kotlin.Pair

/** Function whose behaviour on the incoming value is selected by [kind]. */
class GroupActionHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 pairs the incoming session with the stored group, session first.
                val group = target as GroupVo
                val session = p0 as Session
                Flowable.just(Pair(session, group))
            }
            1 -> LiveRoomManager.handleJoinedRoom(target as LiveRoomManager, p0 as JoinRoomRes)
            2 -> {
                val vo = target as ParticipantVo
                val participant = p0 as Participant
                // Matches when the participant's string user id equals uId in decimal; for
                // example, uId 42 matches userId "42".
                participant.userId == vo.uId.toString()
            }
            3 -> {
                val list = target as List<*>
                val map = p0 as Map<*, *>
                // Emits the target list together with the map's values converted to a list.
                Flowable.just(Pair(list, ListUtils2.toList(map.values)))
            }
            4 -> IMMsgCopyOperator.copyMessage(target as IMMsgSender, p0 as Long?)
            5 -> {
                // Writes into the target map in place, so the same map instance that was passed in
                // is what gets emitted.
                val map = target as LinkedHashMap<Any?, Any?>
                val remainMap = p0 as Map<*, *>
                for ((key, value) in remainMap) {
                    // Keys may be any Number but are stored as Long, so Int 7 and Long 7L land on
                    // the same entry and the later one overwrites.
                    val longValue = (key as Number).toLong()
                    map[longValue] = value as User?
                }
                Flowable.just(map)
            }
            else -> {
                val contact = target as Contact
                val sessionVo = p0 as SessionVo
                val session = sessionVo.toSession()
                // The session id is set on the contact before it is written to the contact table.
                contact.sessionId = session.id
                IMCoreManager.getImDataBase().contactDao().insertOrReplace(ListUtils2.listOf(contact))
                Flowable.just(session)
            }
        }
    }
}
