/*
 * Keeps one live-call room session. Join and create requests go out through liveApi, and when the
 * response names the cloudflare_sfu engine, switchRoom leaves any current room, records the new
 * one and hands it with its token to roomStore. The class is itself a ConnectionListener and
 * forwards every connection callback to weakly held listeners, skipping any that have been
 * collected. Leaving the room calls onNotice on those listeners and then drops them all. Incoming
 * live signals are routed by type to signalListener or roomStore, and most of them are also posted
 * on XEventBus.
 */
package app.live.room

import io.reactivex.Flowable
import com.veldevio.sirius.SiriusApplication
import com.veldevio.sirius.module.livecall.BeingRequestedSignal
import com.veldevio.sirius.module.livecall.CancelBeingRequestedSignal
import com.veldevio.sirius.module.livecall.LiveSignal
import com.veldevio.sirius.module.livecall.LiveSignalType
import com.veldevio.sirius.module.livecall.ParticipantPushStreamSignal
import com.veldevio.sirius.module.livecall.RoomMode
import com.veldevio.sirius.module.livecall.api.vo.CallRoomMemberReq
import com.veldevio.sirius.module.livecall.api.vo.CancelCallRoomMemberReq
import com.veldevio.sirius.module.livecall.api.vo.CreateRoomReq
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomReq
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomRes
import com.veldevio.sirius.module.livecall.api.vo.MediaParams
import com.veldevio.sirius.module.livecall.api.vo.ParticipantVo
import com.veldevio.sirius.module.livecall.api.vo.RefuseJoinRoomReq
import com.veldevio.sirius.module.livecall.api.vo.RoomVo
import com.zenravan.im.android.core.event.XEventBus
import connection.ConnectionListener
import connection.ConnectionState
import connection.NetworkQuality
import liveapi.LiveApi
import app.livecall.LiveCallManager
import rtc.ParticipantRole
import app2.LiveCallNotifier
import room.request.DelRoomReq
import room.request.LeaveRoomReq
import java.lang.ref.WeakReference
import java.nio.ByteBuffer

/**
 * 直播间管理器（单例）。
 *
 * - 通过 [instance] 懒加载提供全局唯一实例。
 * - 持有当前房间信息、用户 id、应用上下文以及房间接口 [liveApi]。
 * - 维护一组 [ConnectionListener] 弱引用，把底层连接回调转发给它们。
 * - 负责加入/离开房间、创建房间、呼叫成员，并把收到的直播信令交给 [LiveCallNotifier] 与事件总线。
 */
class LiveRoomManager private constructor() : ConnectionListener {

    /**
     * Stays 0 until setUserId runs, so every request built before then carries 0 as the caller id.
     */
    var userId: Long = 0
        private set

    /**
     * Invitations are delivered only here, so when this is null a parsed BeingRequested signal is
     * dropped without being posted on the bus.
     */
    var signalListener: LiveCallNotifier? = null

    /**
     * Must be assigned before bindToApp, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: SiriusApplication

    /**
     * Must be assigned before any method that builds a request, because each of them calls it
     * directly.
     */
    lateinit var liveApi: LiveApi

    val roomStore: LiveCallManager

    /**
     * Holds weak references, so an entry can outlive its listener; every dispatch loop skips
     * entries whose referent is null, and leaveRoom empties the whole list.
     */
    private val listeners: ArrayList<WeakReference<ConnectionListener?>>

    /**
     * The only writers are switchRoom, which sets it, and leaveRoom, which clears it when the ids
     * match.
     */
    var room: RoomVo? = null
        private set

    val currentRoom: RoomVo?
        get() = room

    init {
        roomStore = LiveCallManager()
        listeners = ArrayList()
    }

    /**
     * 切换到新加入的房间：先离开当前房间，再让引擎加入新房间。
     */
    private fun switchRoom(res: JoinRoomRes): Flowable<JoinRoomRes> {
        // The old room must be left before room is overwritten, because leaveRoom acts only when
        // its id equals the stored room's id.
        val currentRoomId = currentRoom
        if (currentRoomId != null) {
            leaveRoom(currentRoomId.id)
        }
        room = res.room
        val newRoom = res.room
        // roomStore receives the room and its token only after room is updated, so currentRoom
        // already points at the new room by then.
        roomStore.joinRoom(newRoom, res.token)
        return Flowable.just(res)
    }

    /**
     * 添加连接监听器（使用弱引用以避免内存泄漏）
     */
    fun registerListener(listener: ConnectionListener?) {
        listeners.add(WeakReference(listener))
    }
    /**
     * Passes this manager as the connection listener that roomStore is initialised with, which is
     * what lets the overrides below receive callbacks.
     */
    fun bindToApp() {
        roomStore.init(app, this)
    }

    /**
     * Only the numeric id is stored; the string argument is not read.
     */
    fun setUserId(userId: Long, id: String?) {
        this.userId = userId
    }
    fun callMembers(id: String, users: Set<Long>): Flowable<*> {
        return liveApi.callRoomMember(CallRoomMemberReq(id, userId, 6L, "", users))
    }
    fun cancelCallMembers(id: String, users: Set<Long>): Flowable<*> {
        return liveApi.cancelCallRoomMember(CancelCallRoomMemberReq(id, userId, "", users))
    }
    /**
     * 离开房间时对监听器的通知，这里不做处理。
     */
    override fun onNotice(id: String) {}
    fun refuseJoinRoom(id: String): Flowable<*> {
        return liveApi.refuseJoinRoom(RefuseJoinRoomReq(id, userId, ""))
    }
    /**
     * Does nothing for an id that is not the current room. For a match, roomStore leaves first,
     * then each live listener gets onNotice with the room id, and afterwards every registration is
     * discarded, so listeners must register again for the next room.
     */
    fun leaveRoom(id: String) {
        if (room != null && room?.id == id) {
            val roomToLeave = room
            if (roomToLeave != null) {
                roomStore.leaveRoom(roomToLeave)
                for (ref in listeners) {
                    val l = ref.get()
                    if (l == null) {
                        continue
                    }
                    l.onNotice(roomToLeave.id)
                }
                listeners.clear()
            }
            room = null
        }
    }
    // ==================== 连接状态变更处理 ====================

    override fun onQualityUpdated(id: Long, quality: NetworkQuality?) {
        // Each override below uses the same loop: collected references are skipped and live
        // listeners are called in registration order.
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onQualityUpdated(id, quality)
        }
    }
    override fun onQualityChanged(quality: NetworkQuality?) {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onQualityChanged(quality)
        }
    }
    override fun onBinaryReceived(id: Long, data: ByteBuffer) {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onBinaryReceived(id, data)
        }
    }
    override fun onSessionMessage(id: Long, text: String?) {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onSessionMessage(id, text)
        }
    }

    override fun onAckReceived(messageId: Long) {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onAckReceived(messageId)
        }
    }
    override fun onStateChanged(id: Long, oldState: ConnectionState?, newState: ConnectionState?) {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onStateChanged(id, oldState, newState)
        }
    }
    override fun onMessageSent(messageId: Long) {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onMessageSent(messageId)
        }
    }
    override fun onFailure(error: String?, throwable: Throwable?, id: Long) {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onFailure(error, throwable, id)
        }
    }
    override fun onDisconnected() {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onDisconnected()
        }
    }
    override fun onReconnecting2() {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onReconnecting2()
        }
    }
    override fun onStarted() {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onStarted()
        }
    }
    override fun onStopped() {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onStopped()
        }
    }
    override fun onIdle() {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onIdle()
        }
    }

    override fun onClosed() {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onClosed()
        }
    }

    override fun onReady() {
        for (ref in listeners) {
            val l = ref.get()?:continue
            l.onReady()
        }
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the manager is built once, on first access.
         */
        val instance: LiveRoomManager by lazy { LiveRoomManager() }

        /**
         * The one accessor callers use for the manager.
         */
        @JvmStatic
        fun shared(): LiveRoomManager = instance

        /**
         * 加入房间结果：cloudflare_sfu 引擎需要切换本地房间，其余直接返回结果。
         */
        @JvmStatic
        fun handleJoinedRoom(manager: LiveRoomManager, joinRes: JoinRoomRes): Flowable<JoinRoomRes> {
            // Any other engine value returns the response unchanged and leaves room and roomStore
            // untouched.
            if (joinRes.room.engine == "cloudflare_sfu") {
                return manager.switchRoom(joinRes)
            }
            return Flowable.just(joinRes)
        }

        @JvmStatic
        fun handleJoinedRoomSfu(manager: LiveRoomManager, joinRes: JoinRoomRes): Flowable<JoinRoomRes> {
            // Applies the same engine test and the same switch as handleJoinedRoom; createRoom
            // uses this one.
            if (joinRes.room.engine == "cloudflare_sfu") {
                return manager.switchRoom(joinRes)
            }
            return Flowable.just(joinRes)
        }

    }
    fun requestRoomAccess(id: String): Flowable<*> {
        val roomVo = room
        // Example: with no current room, or with ownerId 7 while userId is 9, a leave request is
        // sent; only the owner sends a delete. Neither branch changes the local room field.
        return if (roomVo == null || roomVo.ownerId != userId) {
            liveApi.leaveRoom(LeaveRoomReq(userId, id))
        } else {
            liveApi.delRoom(DelRoomReq(id, userId))
        }
    }
    fun handleLiveSignal(signal: LiveSignal) {
        when (signal.type) {
            /// 被请求
            LiveSignalType.BeingRequested.value -> {
                // If parsing gives null, control falls through to the bus post at the end.
                val beingRequestedSignal: BeingRequestedSignal? = signal.signalForType(signal.type, BeingRequestedSignal::class.java)
                if (beingRequestedSignal != null) {
                    signalListener?.onBeingRequested(beingRequestedSignal)
                    // The invitation goes to the listener only: on the bus its popup would take it for
                    // an update of its room and refuse it at once.
                    return
                }
            }
            /// 取消被请求
            LiveSignalType.CancelBeingRequested.value -> {
                // This case adds no local handling; the signal still reaches the bus below.
                signal.signalForType(signal.type, CancelBeingRequestedSignal::class.java)
            }
            /// 参与者开始推流
            LiveSignalType.ParticipantStartPush.value -> {
                val participantPushStreamSignal: ParticipantPushStreamSignal? = signal.signalForType(signal.type, ParticipantPushStreamSignal::class.java)
                if (participantPushStreamSignal != null) {
                    // With no current room this returns from the whole method, so the bus post is
                    // skipped as well.
                    val room: RoomVo = this.room ?: return
                    if (participantPushStreamSignal.roomId == room.id) {
                        // The pusher is recorded with the broadcaster role, using the signal's
                        // uid, time and stream key.
                        val vo = ParticipantVo(participantPushStreamSignal.uId, ParticipantRole.Broadcaster.value, participantPushStreamSignal.time, participantPushStreamSignal.streamKey)
                        roomStore.addParticipant(room, vo)
                    }
                }
            }
        }
        XEventBus.post("LiveSignalEvent", signal)
    }
    fun joinRoom(roomId: String): Flowable<JoinRoomRes> {
        val req = JoinRoomReq(roomId, this.userId, 2)
        // The join response goes through handleJoinedRoom, so a room switch happens only when the
        // engine matches.
        return liveApi.joinRoom(req).flatMap { handleJoinedRoom(this, it) }
    }
    /**
     * 移除指定监听器，同时清理已失效的弱引用
     */
    fun removeListener(listener: ConnectionListener?) {
        // Removes matching entries and also collected ones, because a null referent counts as
        // true. Example: [A, collected, B] with A removed leaves [B].
        listeners.removeAll { it.get()?.equals(listener) ?: true }
    }
    fun createRoom(mode: RoomMode, mediaParams: MediaParams, duration: Long?): Flowable<JoinRoomRes> {
        // A null duration is passed through in the request as it is.
        return liveApi.createRoom(CreateRoomReq(this.userId, mode.value, mediaParams, duration)).flatMap { handleJoinedRoomSfu(this, it) }
    }
}
