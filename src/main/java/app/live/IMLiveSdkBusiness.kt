package app.live

import app.live.room.LiveRoomManager
import app.livecall.LiveCallManager
import com.veldevio.sirius.module.livecall.api.vo.RoomVo
import io.reactivex.Flowable

/**
 * The call screens' entry to the live room: every call goes to [LiveRoomManager.shared], which holds
 * the room, the user and the streams.
 */
class IMLiveSdkBusiness private constructor() {

    private val manager: LiveRoomManager
        get() = LiveRoomManager.shared()

    fun getRoomStore(): LiveCallManager = manager.roomStore

    fun getUserId(): Long = manager.userId

    fun getCurrentRoom(): RoomVo? = manager.currentRoom

    // The room requests carry no body back: Retrofit's Flowable<Void>.
    @Suppress("UNCHECKED_CAST")
    fun callMembers(roomId: String, userIds: List<Long>): Flowable<Void> =
        manager.callMembers(roomId, userIds.toSet()) as Flowable<Void>

    @Suppress("UNCHECKED_CAST")
    fun cancelCallMembers(roomId: String, userIds: List<Long>): Flowable<Void> =
        manager.cancelCallMembers(roomId, userIds.toSet()) as Flowable<Void>

    @Suppress("UNCHECKED_CAST")
    fun requestRoomAccess(roomId: String): Flowable<Void> = manager.requestRoomAccess(roomId) as Flowable<Void>

    companion object {
        private val instance = IMLiveSdkBusiness()

        @JvmStatic
        fun shared(): IMLiveSdkBusiness = instance
    }
}
