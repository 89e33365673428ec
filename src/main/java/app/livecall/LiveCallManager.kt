/*
 * Keeps the list of WebRTC streams for one live call: a single RtcPublisher for the local user,
 * created by joinRoom, and an RtcPlayer for each remote participant. It is the RtcListener of
 * every stream it creates, turns PeerConnectionState ordinals and NetworkScore values into
 * ConnectionState and NetworkQuality, and passes events to the delegate set in init. Once the
 * local publisher reaches CONNECTED, it reports a Start status through the API, and only after
 * that call succeeds does it create the remote players from LiveRoomManager.shared().room.
 * publishStream and subscribeStream do the SDP offer exchange through the same API. Call init
 * before joinRoom, otherwise every callback is dropped because the delegate is null.
 */
package app.livecall

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import android.app.Application
import android.media.AudioDeviceInfo
import app.auth.ApiClient
import app.integration.WebRTCEngine
import app.live.room.LiveRoomManager
import com.veldevio.sirius.module.livecall.LiveCallAudioDevice
import com.veldevio.sirius.module.livecall.RoomMode
import com.veldevio.sirius.module.livecall.api.vo.MediaParams
import com.veldevio.sirius.module.livecall.api.vo.ParticipantVo
import com.veldevio.sirius.module.livecall.api.vo.RoomVo
import com.veldevio.sirius.module.livecall.engine.cloudflare.view.RTCVideoRenderView
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.PublishStreamReq
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.StreamStatusUpdateReq
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.SubscribeStreamReq
import com.zenravan.im.android.core.base.RxTransform
import urls.UrlKeys
import connection.ConnectionListener
import connection.ConnectionState
import connection.NetworkQuality
import java.nio.ByteBuffer
import org.webrtc.PeerConnection
import rtc.Participant
import rtc.ParticipantRole
import rtc.RtcListener
import rtc.RtcPlayer
import rtc.RtcPublisher
import rtc.StreamStatus
import app.call.stats.PullStatsInfo
import app.call.stats.PushStatsInfo
import com.zenravan.im.android.rtc.quality.NetworkScore

class LiveCallManager : RtcListener {

    /**
     * Stays null until init succeeds; each callback uses delegate?., so events before then are
     * lost.
     */
    private var delegate: ConnectionListener? = null
    /**
     * Holds the local publisher and the remote players; lookups match on userId as a string and
     * take the first match.
     */
    var streams = ArrayList<Participant>()
        private set
    /**
     * Gathers the stream-status subscriptions started when the publisher connects.
     */
    private val disposables = CompositeDisposable()
    /**
     * Service used for the publish, subscribe and stream-status requests.
     */
    private val api = ApiClient.createService(LiveCallApi::class.java, UrlKeys.getBaseUrl("user"))

    /**
     * Routes to the first device in the engine's sorted list whose type equals device.type; when
     * none matches, routing stays unchanged.
     */
    fun setAudioDevice(device: LiveCallAudioDevice) {
        WebRTCEngine.getInstance()
            .getSortedDevices()
            .firstOrNull { it.type == device.type }
            ?.let { WebRTCEngine.getInstance().routeAudioTo(it) }
    }

    /**
     * Does nothing when there is no publisher, for example before joinRoom or after leaveRoom.
     */
    fun setLocalLabel(s: String?) {
        val local = streams.firstOrNull { it is RtcPublisher }
        if (local !is RtcPublisher) {
            return
        }
        local.label = s
    }

    /**
     * The delegate is assigned after engine init, so if WebRTCEngine.init throws, the exception is
     * only printed and the delegate stays null.
     */
    fun init(application: Application, delegate: LiveRoomManager) {
        try {
            WebRTCEngine.getInstance().init(application)
            this.delegate = delegate
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Finds the local user's stream; with no such stream the state falls back to NEW, which gives
     * Init, and any state other than CONNECTED, NEW or CONNECTING, such as CLOSED or FAILED, gives
     * DisConnected.
     */
    fun getConnectionState(): ConnectionState {
        return when (streams.find { it.userId == LiveRoomManager.shared().userId.toString() }?.connectionState()
            ?: PeerConnection.PeerConnectionState.NEW.ordinal) {
            PeerConnection.PeerConnectionState.CONNECTED.ordinal -> ConnectionState.Connected
            PeerConnection.PeerConnectionState.NEW.ordinal -> ConnectionState.Init
            PeerConnection.PeerConnectionState.CONNECTING.ordinal -> ConnectionState.Connecting
            else -> ConnectionState.DisConnected
        }
    }

    /**
     * Returns the isHidden flag of the first stream with that uid, or false when none has it.
     */
    fun isUserVideoEnabled(uid: Long): Boolean {
        return streams.firstOrNull { it.userId == uid.toString() }?.isHidden ?: false
    }

    fun getLocalVideoView(): RTCVideoRenderView? {
        val local = streams.firstOrNull { it is RtcPublisher }
        if (local !is RtcPublisher) {
            return null
        }
        return local.renderView
    }

    /**
     * Returns null both when no stream has the uid and when that stream is the publisher, so the
     * local view comes from getLocalVideoView.
     */
    fun getVideoView(uid: Long): RTCVideoRenderView? {
        val remote = streams.firstOrNull { it.userId == uid.toString() }
        if (remote !is RtcPlayer) {
            return null
        }
        return remote.renderView
    }

    override fun onReady() {
        delegate?.onReady()
    }

    /**
     * The when covers each NetworkScore case, so every score maps to one quality.
     */
    override fun onNetworkQualityChanged(stats: PushStatsInfo) {
        val cellQuality = when (stats.score) {
            NetworkScore.EXCELLENT -> NetworkQuality.Excellent
            NetworkScore.GOOD -> NetworkQuality.Good
            NetworkScore.POOR -> NetworkQuality.Poor
            NetworkScore.BAD -> NetworkQuality.Bad
        }
        delegate?.onQualityChanged(cellQuality)
    }

    override fun onDataReceived(participant: Participant, data: ByteBuffer) {
        // userId is parsed as a Long; a non-numeric id drops the event, and the other
        // per-participant callbacks below follow the same rule.
        val uid = participant.userId.toLongOrNull() ?: return
        delegate?.onBinaryReceived(uid, data)
    }

    override fun onError(participant: Participant, msg: String?, error: Throwable?) {
        val uid = participant.userId.toLongOrNull() ?: return
        delegate?.onFailure(msg, error, uid)
    }

    override fun onStopped() {
        delegate?.onStopped()
    }

    /**
     * States arrive as PeerConnectionState ordinals and use the same mapping as
     * getConnectionState.
     */
    override fun onConnectionStateChanged(participant: Participant, oldState: Int, newState: Int) {
        val uid = participant.userId.toLongOrNull() ?: return

        val newCellState = when (newState) {
            PeerConnection.PeerConnectionState.CONNECTED.ordinal -> ConnectionState.Connected
            PeerConnection.PeerConnectionState.NEW.ordinal -> ConnectionState.Init
            PeerConnection.PeerConnectionState.CONNECTING.ordinal -> ConnectionState.Connecting
            else -> ConnectionState.DisConnected
        }

        val oldCellState = when (oldState) {
            PeerConnection.PeerConnectionState.CONNECTED.ordinal -> ConnectionState.Connected
            PeerConnection.PeerConnectionState.NEW.ordinal -> ConnectionState.Init
            PeerConnection.PeerConnectionState.CONNECTING.ordinal -> ConnectionState.Connecting
            else -> ConnectionState.DisConnected
        }

        // The delegate hears the plain transition first, before the extra CONNECTED or CLOSED
        // handling below.
        delegate?.onStateChanged(uid, oldCellState, newCellState)

        // A remote player that connects only gives onAckReceived; a local publisher that connects
        // starts the Start-status request, and remote players are created only after it succeeds.
        if (newState == PeerConnection.PeerConnectionState.CONNECTED.ordinal) {
            if (participant !is RtcPublisher) {
                delegate?.onAckReceived(uid)
                return
            }

            delegate?.onClosed()
            // Without a current room the status request is skipped, so no players are created.
            val room = LiveRoomManager.shared().room ?: return
            // once the local stream is marked as started, pull the other participants' streams
            val callback = object : DefaultStreamStatusCallback() {
                override fun onSuccess() {
                    createParticipantStreams()
                }
            }

            // If participant.type is null, the method returns before the request is built and the
            // callback is never subscribed.
            api.updateStreamStatus(
                StreamStatusUpdateReq(
                    room.id,
                    participant.type ?: return,
                    StreamStatus.Start.value
                )
            ).compose(RxTransform.flowableToMain()).subscribe(callback)
            // Added so the callback is disposed together with the other subscriptions.
            disposables.add(callback)
            return
        }

        // CLOSED gives onMessageSent for a player and onIdle for the publisher; other states reach
        // only onStateChanged.
        if (newState == PeerConnection.PeerConnectionState.CLOSED.ordinal) {
            if (participant !is RtcPublisher) {
                delegate?.onMessageSent(uid)
            } else {
                delegate?.onIdle()
            }
        }
    }

    override fun onMessage(participant: Participant, msg: String?) {
        val uid = participant.userId.toLongOrNull() ?: return
        delegate?.onSessionMessage(uid, msg)
    }

    override fun onRemoteQualityChanged(participant: Participant, stats: PullStatsInfo) {
        val uid = participant.userId.toLongOrNull() ?: return
        val quality = when (stats.score) {
            NetworkScore.EXCELLENT -> NetworkQuality.Excellent
            NetworkScore.GOOD -> NetworkQuality.Good
            NetworkScore.POOR -> NetworkQuality.Poor
            NetworkScore.BAD -> NetworkQuality.Bad
        }
        delegate?.onQualityUpdated(uid, quality)
    }

    /**
     * Posts the local SDP as an "offer" for channelId and turns the response into a pair with
     * toStreamInfo.
     */
    override fun publishStream(sdp: String, channelId: String): Flowable<Pair<String, String>> {
        return api.publish(PublishStreamReq(channelId, "offer", sdp))
            .flatMap {
                it.toStreamInfo()
            }
    }

    /**
     * Subscribes to a remote streamKey with the local offer SDP and emits the response's toAnswer
     * result.
     */
    override fun subscribeStream(streamKey: String, sdp: String, channelId: String): Flowable<String> {
        return api.subscribe(
            SubscribeStreamReq(
                channelId,
                streamKey,
                "offer",
                sdp
            )
        )
            .flatMap {
                it.toAnswer()
            }
    }

    fun getAudioDevices(): List<LiveCallAudioDevice> {
        // Keeps the engine's sorted order and copies each device's product name and type.
        return WebRTCEngine.getInstance().getSortedDevices().map { LiveCallAudioDevice(it.productName.toString(), it.type) }
    }

    fun getAudioDevice(): LiveCallAudioDevice? {
        // Returns null when the engine has no selected device.
        return WebRTCEngine.getInstance().selectedDevice.let { (it ?: return null).run { LiveCallAudioDevice(productName.toString(), type) } }
    }

    fun getLocalStreamKey(): String? {
        return streams.firstOrNull { it is RtcPublisher }?.displayName
    }

    fun isMuted(): Boolean {
        val local = streams.firstOrNull { it is RtcPublisher }
        if (local !is RtcPublisher) {
            return false
        }
        return local.isAudioMuted
    }

    fun isVideoEnabled(): Boolean {
        val local = streams.firstOrNull { it is RtcPublisher }
        if (local !is RtcPublisher) {
            return false
        }
        // Video counts as enabled when it is not muted; without a publisher the answer is false.
        return !local.isVideoMuted
    }

    /**
     * Sets up only the local side; remote players follow later, once this publisher reports
     * CONNECTED.
     */
    fun joinRoom(room: RoomVo, token: String) {

        val mediaParams = MediaParams(
            room.mediaParams.videoMaxBitrate,
            room.mediaParams.audioMaxBitrate,
            room.mediaParams.videoHeight,
            room.mediaParams.videoWidth,
            room.mediaParams.videoFps,
        )

        // Audio is always on; for example, mode RoomMode.Video.value gives (true, true), and any
        // other mode outside the two video modes gives (true, false).
        val (isAudio, isVideo) = when (room.mode) {
            RoomMode.Video.value,
            RoomMode.VideoRoom.value -> true to true // Video
            else -> true to false
        }

        val stream = RtcPublisher(
            LiveRoomManager.shared().userId.toString(),
            room.id,
            ParticipantRole.Broadcaster.value,
            isAudio,
            isVideo,
            mediaParams,
            false
        ).apply {
            // The listener is set before connect so that the first state callbacks already reach
            // this manager.
            setListener(this@LiveCallManager)
            connect()
            createOffer()
        }
        streams.add(stream)

    }

    fun leaveRoom(room: RoomVo) {
        // Releases every stream, the publisher included, and then empties the list.
        streams.forEach { it.release() }
        streams.clear()
    }

    fun setFrontCamera(front: Boolean) {
        val local = streams.firstOrNull { it is RtcPublisher }
        if (local !is RtcPublisher) {
            return
        }
        local.setRenderMirror(front)
    }

    /**
     * The delegate is notified even when there is no publisher to mute.
     */
    fun setMuted(muted: Boolean) {
        val local = streams.firstOrNull { it is RtcPublisher }
        if (local is RtcPublisher) {
            local.isAudioMuted = muted
        }

        delegate?.onDisconnected()
    }

    /**
     * Stores the inverse as isVideoMuted, so enabled=true unmutes; the delegate is notified
     * whether or not a publisher exists.
     */
    fun setVideoEnabled(enabled: Boolean) {
        val local = streams.firstOrNull { it is RtcPublisher }
        if (local is RtcPublisher) {
            local.isVideoMuted = !enabled
        }

        delegate?.onStarted()
    }

    fun onRoomLeft() {
        delegate?.onReconnecting2()
    }

    /**
     * Runs from the Start-status success callback, using the room's participant list at that time.
     */
    private fun createParticipantStreams() {
        val room = LiveRoomManager.shared().room ?: return
        val (isAudio, isVideo) = when (room.mode) {
            RoomMode.Video.value,
            RoomMode.VideoRoom.value -> true to true // Video
            else -> true to false
        }
        // A null participant list creates no players; the local user is skipped, and unlike
        // addParticipant, existing streams for the same uid are not removed first.
        room.participants?.forEach { participant ->
            if (participant.uId == LiveRoomManager.shared().userId) {
                return@forEach
            }

            if (participant.streamKey == "") {
                return@forEach
            }

            val stream = RtcPlayer(
                participant.uId.toString(),
                room.id,
                ParticipantRole.Broadcaster.value,
                isAudio,
                isVideo,
                participant.streamKey,
            ).apply {
                setListener(this@LiveCallManager)
                connect()
                createOffer()
            }
            streams.add(stream)
        }
    }

    /**
     * Replaces any existing stream for this participant with a new player; the local user is
     * ignored.
     */
    fun addParticipant(room: RoomVo, participant: ParticipantVo) {
        if (participant.uId == LiveRoomManager.shared().userId) {
            return
        }

        // The also block runs for each match, so each removed stream gets its listener cleared
        // before release and its callbacks no longer reach this manager.
        streams.removeAll {
            (it.userId == participant.uId.toString()).also { found -> if (found) { it.setListener(null); it.release() } }
        }

        val (isAudio, isVideo) = when (room.mode) {
            RoomMode.Video.value,
            RoomMode.VideoRoom.value -> true to true // Video
            else -> true to false
        }

        val stream = RtcPlayer(
            participant.uId.toString(),
            room.id,
            ParticipantRole.Broadcaster.value,
            isAudio,
            isVideo,
            participant.streamKey,
        ).apply {
            setListener(this@LiveCallManager)
            connect()
            createOffer()
        }
        streams.add(stream)
    }

    /**
     * Looks the stream up in LiveRoomManager's roomStore rather than in this list, then builds a
     * new stream of the same kind with the old listener; the new one connects before the old one
     * is released.
     */
    fun refreshStream(uid: Long) {
        val participant =
            LiveRoomManager.shared().roomStore.streams.find { it.userId == uid.toString() } ?: return

        if (participant is RtcPublisher) {
            RtcPublisher(
                participant.userId,
                participant.channelId,
                participant.slot,
                isAudioEnabled = participant.isLocal,
                isVideoEnabled = participant.isHidden,
                participant.mediaParams,
                false
            ).apply {
                setListener(participant.getListener())
                connect()
                createOffer()
                // If the old stream is not in this list, remove does nothing, but the new stream
                // is still added.
                streams.remove(participant)
                participant.setListener(null)
                participant.release()
                streams.add(this)
            }
        }

        if (participant is RtcPlayer) {
            RtcPlayer(
                participant.userId,
                participant.channelId,
                participant.slot,
                isAudioEnabled = participant.isLocal,
                isVideoEnabled = participant.isHidden,
                participant.streamKey,
            ).apply {
                setListener(participant.getListener())
                connect()
                createOffer()
                streams.remove(participant)
                participant.setListener(null)
                participant.release()
                streams.add(this)
            }
        }
    }

    /** The facing of the local camera, "front" or "back"; null before a camera was chosen. */
    private var cameraPosition: String? = null

    fun getCameraPosition(): String? = cameraPosition

    /** Switches the local camera to position ("front" or "back") and keeps the render mirrored only for the front one. */
    fun setCameraPosition(position: String) {
        // The position is stored even when there is no publisher, so getCameraPosition always
        // returns the last value set.
        cameraPosition = position
        val local = streams.firstOrNull { it is RtcPublisher } as? RtcPublisher ?: return
        // Any value other than "front" is treated as the back camera.
        local.switchCamera(position == "front")
        local.setRenderMirror(position == "front")
    }

    /** True while the call's audio goes to the loudspeaker. */
    fun isSpeakerOn(): Boolean =
        WebRTCEngine.getInstance().selectedDevice?.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER

    /** Routes the call's audio to the loudspeaker, or back to the earpiece (or a headset when there is one). */
    fun setSpeakerOn(on: Boolean) {
        // Turning the speaker off picks whichever non-speaker device comes first in the engine's
        // sorted list; when no device matches, routing stays unchanged.
        val devices = WebRTCEngine.getInstance().getSortedDevices()
        val target = if (on) {
            devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
        } else {
            devices.firstOrNull { it.type != AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
        } ?: return
        WebRTCEngine.getInstance().routeAudioTo(target)
    }
}
