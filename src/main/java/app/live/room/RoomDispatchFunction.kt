/*
 * Packs three callbacks into one Function1, chosen by kind: kind 0 applies the join-room handling,
 * kind 1 pairs session members with loaded users, and any other kind forwards a record body to the
 * session-choose popup.
 */
package app.live.room

import io.reactivex.Flowable
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomRes
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.fragment.popup.IMSessionChoosePopup
import com.zenravan.im.android.ui.manager.IMRecordMsgBody

/**
 * 按 [kind] 分派的单参数回调：
 * - 0：处理加入房间的结果（[LiveRoomManager.handleJoinedRoom]）。
 * - 1：把群成员列表（[target]）与用户表（入参）配对，跳过找不到用户的成员。
 * - 其他：交给会话选择弹窗处理消息体。
 */
class RoomDispatchFunction(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? = when (kind) {
        // The join response is passed on unchanged unless its engine triggers a room switch.
        0 -> LiveRoomManager.handleJoinedRoom(target as LiveRoomManager, param as JoinRoomRes)
        1 -> {
            val members = target as List<SessionMember>
            val users = param as Map<*, User>
            // Members are looked up by userId, and those with no matching user are dropped; the
            // surviving pairs keep member order and are emitted as one list.
            members.mapNotNull { member -> users[member.userId]?.let { member to it } }
                .let { Flowable.just(it) }
        }
        else -> (target as IMSessionChoosePopup).let { IMSessionChoosePopup.forwardRecordToSession(it.fromSession!!, it, param as IMRecordMsgBody) }
    }
}
