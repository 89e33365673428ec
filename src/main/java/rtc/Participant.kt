/*
 * Wraps one WebRTC peer connection for a user in a channel, and behaves differently depending on
 * whether the runtime object is an RtcPlayer or an RtcPublisher. connect builds the connection
 * with this object as its observer and starts stats polling. createOffer feeds a created offer
 * into setLocalDescription, and setRemoteDescription applies a remote one. Native callbacks for
 * messages, state changes and errors become Runnables posted to the main looper, which reach the
 * RtcListener through the companion's notify functions. Incoming video tracks sink into one shared
 * renderView, which detach and release undo.
 */
package rtc

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.veldevio.sirius.module.livecall.engine.cloudflare.view.RTCVideoRenderView
import com.zenravan.im.android.core.base.LLog
import app.integration.WebRTCEngine
import java.nio.ByteBuffer
import java.nio.charset.Charset
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack
import io.reactivex.disposables.CompositeDisposable
import app.call.stats.PullStatsInfo
import app.call.stats.PushStatsInfo
import app.call.stats.StatsCollector
import app.async.TaskRunnable

/**
 * Acts as observer both for the peer connection it creates in connect and for data channels, whose
 * messages arrive in onMessage.
 */
abstract class Participant(
    val userId: String,
    val channelId: String,
    private val local: Boolean,
    val slot: Int,
    private val hidden: Boolean
) : PeerConnection.Observer, DataChannel.Observer {

    /**
     * Null before connect and after release; every use is a safe call, so SDP and state calls made
     * outside that window do nothing.
     */
    private var peerConnection: PeerConnection? = null
    private var audioMuted: Boolean = false
    private var videoMuted: Boolean = false
    /**
     * Becomes true in connect even when the factory returns no peer connection.
     */
    private var started: Boolean = false
    /**
     * Created only when connect obtained a peer connection; stopped and cleared in release.
     */
    private var peerController: StatsCollector? = null

    private var listener: RtcListener? = null
    private val audioTracks = ArrayList<AudioTrack>()
    private val videoTracks = ArrayList<VideoTrack>()
    private val eventQueue = CompositeDisposable()
    /**
     * Listener notifications are posted here so listeners run on the main thread, whichever WebRTC
     * thread raised the event.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    abstract val type: String?

    open fun disconnect() {
        release()
    }

    /**
     * The error is neither thrown nor logged here; it reaches the listener only via ErrorTask on
     * the main thread.
     */
    fun reportError(task: String, err: Throwable) {
        mainHandler.post(ErrorTask(this, task, err, 0))
    }

    /**
     * On success this reads back the connection's own localDescription rather than the sdp
     * argument, so onLocalSdpSet sees the description as applied.
     */
    fun setLocalDescription(sdp: SessionDescription) {
        peerConnection?.setLocalDescription(object : SdpObserver {
            override fun onSetSuccess() {
                peerConnection?.localDescription?.let { onLocalSdpSet(it) }
            }

            override fun onCreateSuccess(description: SessionDescription?) {}
            override fun onCreateFailure(err: String?) {
                reportError("setLocalDescription", Exception("onCreateFailure: $err"))
            }

            override fun onSetFailure(err: String?) {
                reportError("setLocalDescription", Exception("onSetFailure: $err"))
            }
        }, sdp)
    }

    /*-----------------------------------peer connection events---------------------------------*/
    open fun onLocalSdpSet(sdp: SessionDescription) {
        // The base only logs; subclasses override to act on the applied local SDP.
        LLog.d("Participant $userId, onLocalSdpSetSuccess, ${sdp.description}")
    }

    open val displayName: String?
        get() = null

    /**
     * Only an RtcPlayer posts; for any other subclass the stats are dropped. PeerDispatchTask tag
     * 0 calls notifyPullStats on the main thread.
     */
    fun sendMessage(pullStatsInfo: PullStatsInfo) {
        if (this is RtcPlayer) {
            mainHandler.post(PeerDispatchTask(0, this, pullStatsInfo))
        }
    }

    /**
     * Only an RtcPublisher posts; for any other subclass the stats are dropped.
     */
    fun sendEvent(data: PushStatsInfo) {
        if (this is RtcPublisher) {
            mainHandler.post(TaskRunnable(1, this, data))
        }
    }

    /**
     * Built once per participant from the engine's app context; every video track added later
     * sinks into this same view.
     */
    val renderView = RTCVideoRenderView(WebRTCEngine.getInstance().app)
    /**
     * Holds the last ordinal passed to notifyStateChanged, not a live read; connectionState()
     * reads the live value.
     */
    var connectionState: Int = PeerConnection.PeerConnectionState.NEW.ordinal
        private set

    /**
     * The argument means muted: true disables every current track and records audioMuted as true.
     * Tracks added afterwards are not touched by this flag.
     */
    fun setAudioEnabled(en: Boolean) {
        for (track in audioTracks) track.setEnabled(!en)
        audioMuted = en
    }

    /**
     * Same sense as setAudioEnabled: true disables the current video tracks and records
     * videoMuted.
     */
    open fun setVideoEnabled(en: Boolean) {
        for (track in videoTracks) track.setEnabled(!en)
        videoMuted = en
    }

    /**
     * Both success callbacks do nothing; failures are logged and passed to the listener through
     * reportError.
     */
    fun setRemoteDescription(sdp: SessionDescription) {
        peerConnection?.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(description: SessionDescription?) {}
            override fun onSetSuccess() {}

            override fun onCreateFailure(err: String?) {
                LLog.d("Participant", "$userId onCreateFailure $err")
                reportError("setRemoteDescription", Exception("onCreateFailure: $err"))
            }

            override fun onSetFailure(err: String?) {
                LLog.d("Participant", "$userId onSetFailure $err")
                reportError("setRemoteDescription", Exception("onSetFailure: $err"))
            }
        }, sdp)
    }

    fun setRenderMirror(mirror: Boolean) {
        renderView.setMirrorEnabled(mirror)
    }

    /**
     * Runs only when the connection exists and is still NEW, so calls after negotiation has
     * started return silently.
     */
    fun createOffer() {
        val pc = peerConnection
        if (pc == null || pc.connectionState() != PeerConnection.PeerConnectionState.NEW) {
            return
        }
        val sdpMediaConstraints = MediaConstraints()
        // The receive flags are "true" only for an RtcPlayer; any other subclass offers without
        // asking to receive audio or video.
        sdpMediaConstraints.mandatory.add(
            MediaConstraints.KeyValuePair(
                "OfferToReceiveAudio",
                (this is RtcPlayer).toString()
            )
        )
        sdpMediaConstraints.mandatory.add(
            MediaConstraints.KeyValuePair(
                "OfferToReceiveVideo",
                (this is RtcPlayer).toString()
            )
        )
        sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("googCpuOveruseDetection", "true"))
        sdpMediaConstraints.mandatory.add(MediaConstraints.KeyValuePair("stereo", "true"))
        // A created OFFER goes straight to setLocalDescription; creation failures are only logged
        // and never reach reportError.
        pc.createOffer(object : SdpObserver {
            override fun onCreateSuccess(sdp: SessionDescription?) {
                LLog.d("Participant", "$userId  createOffer onCreateSuccess")
                if (sdp != null && sdp.type == SessionDescription.Type.OFFER) {
                    setLocalDescription(sdp)
                }
            }

            override fun onSetSuccess() {
                LLog.d("Participant", "$userId createOffer onSetSuccess")
            }

            override fun onCreateFailure(reason: String?) {
                LLog.d("Participant", "\$$userId  createOffer onCreateFailure $reason")
            }

            override fun onSetFailure(reason: String?) {
                LLog.d("Participant", "\$$userId  createOffer onSetFailure $reason")
            }

        }, sdpMediaConstraints)
    }

    protected fun addAudioTrack(track: AudioTrack) {
        audioTracks.add(track)
    }

    /**
     * Each video track gets the shared renderView as a sink, so several tracks draw into the same
     * view.
     */
    protected fun addVideoTrack(track: VideoTrack) {
        videoTracks.add(track)
        track.addSink(renderView)
    }

    /**
     * Returns 0, the ordinal of NEW, before connect or after release.
     */
    fun connectionState(): Int = peerConnection?.connectionState()?.ordinal ?: 0

    val isLocal: Boolean get() = local
    /**
     * Setting true routes through setAudioEnabled(true), so the tracks are disabled and the flag
     * reads true.
     */
    var isAudioMuted: Boolean get() = audioMuted
        set(value) = setAudioEnabled(value)
    open var isVideoMuted: Boolean get() = videoMuted
        set(value) = setVideoEnabled(value)
    fun getStarted(): Boolean = started

    val isHidden: Boolean get() = hidden

    protected fun getMainHandler(): Handler = mainHandler
    protected fun getEventQueue(): CompositeDisposable = eventQueue
    protected fun getPeerConnection(): PeerConnection? = peerConnection
    fun getRenderer(): RTCVideoRenderView  = renderView
    fun getListener(): RtcListener? = listener

    fun setListener(value: RtcListener?) {
        listener = value
    }

    companion object {

        /**
         * The listener gets the stored previous ordinal and the new one before the field is
         * updated; for example, going from NEW to CONNECTING calls it with 0 and 1, after which
         * connectionState becomes 1.
         */
        fun notifyStateChanged(participant: Participant, state: Int) {
            participant.getListener()?.onConnectionStateChanged(participant, participant.connectionState, state)
            participant.connectionState = state
        }

        fun notifyPullStats(participant: Participant, info: PullStatsInfo) {
            participant.getListener()?.onRemoteQualityChanged(participant, info)
        }

        fun notifyBinaryMessage(participant: Participant, buffer: ByteBuffer) {
            participant.getListener()?.onDataReceived(participant, buffer)
        }

        /**
         * Unlike the other notifiers, the listener receives only the info, not the participant.
         */
        fun notifyPushStats(participant: Participant, info: PushStatsInfo) {
            participant.getListener()?.onNetworkQualityChanged(info)
        }

        fun notifyTextMessage(participant: Participant, text: String) {
            participant.getListener()?.onMessage(participant, text)
        }

        fun notifyError(participant: Participant, task: String, error: Throwable) {
            participant.getListener()?.onError(participant, task, error)
        }

    }

    /**
     * Removes the view from every video track before releasing the renderer, so frames stop
     * arriving first, and takes the view out of its parent layout. The tracks stay in the list.
     */
    fun detach() {
        LLog.d("Participant", "detach $userId")
        val renderView2=renderView
        for (track in videoTracks) {
            track.removeSink(renderView2)
        }
        if(renderView2.parent!=null){
            (renderView2.parent as? ViewGroup)?.removeView(renderView)
        }
        renderView.releaseRenderer()
    }

    /**
     * Uses unified-plan SDP and one public STUN server. If the factory returns null, started is
     * still set but no stats collector starts.
     */
    open fun connect() {
        val rtcConfig = PeerConnection.RTCConfiguration(
            listOf(
                PeerConnection.IceServer.builder("stun:stun.cloudflare.com:3478").createIceServer()
            )
        )
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
        val peerConn =
            WebRTCEngine.getInstance().factory.createPeerConnection(rtcConfig, this)
        peerConnection = peerConn
        started = true
        if (peerConn != null) {
            peerController = StatsCollector(peerConn, this)
            peerController?.startPolling()
        }
    }

    /**
     * Detaches the view first, then stops the collector before closing the connection it polls.
     * removeCallbacksAndMessages(null) drops every pending post, including queued listener
     * notifications. Any exception is printed and swallowed, so later steps may be skipped.
     */
    open fun release() {
        try {
            detach()
            peerController?.stop()
            peerController = null
            mainHandler.removeCallbacksAndMessages(null)
            peerConnection?.close()
            peerConnection?.dispose()
            peerConnection = null
            videoTracks.clear()
            audioTracks.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Candidates are only logged; nothing here passes them on.
     */
    override fun onIceCandidate(candidate: IceCandidate?) {
        LLog.d("Participant", "onIceCandidate $userId ")
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
        LLog.d("Participant", "onIceCandidatesRemoved $userId ")

    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState?) {
        LLog.d("Participant", "onIceGatheringChange $userId onIceCandidate ")
    }

    /**
     * Video goes through addVideoTrack so it gets the renderView sink, while audio is appended
     * directly.
     */
    override fun onAddStream(mediaStream: MediaStream?) {
        mediaStream?.videoTracks?.let {
            for (track in it) addVideoTrack(track)
        }
        mediaStream?.audioTracks?.let {
            audioTracks.addAll(it)
        }
    }

    /**
     * Each video track loses its renderView sink before it is dropped from the list, undoing
     * onAddStream.
     */
    override fun onRemoveStream(mediaStream: MediaStream?) {
        mediaStream?.audioTracks?.let {
            for (track in it) audioTracks.remove(track)
        }
        mediaStream?.videoTracks?.let {
            for (track in it) {
                track.removeSink(renderView)
                videoTracks.remove(track)
            }
        }
    }

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
        LLog.d("Participant", "$userId onIceConnectionChange $state")
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        LLog.d("Participant", "$userId onIceConnectionReceivingChange $receiving")
    }

    override fun onSignalingChange(state: PeerConnection.SignalingState?) {
        LLog.d("Participant", "$userId onSignalingChange $state")
    }

    override fun onDataChannel(channel: DataChannel?) {
    }

    override fun onRenegotiationNeeded() {
        LLog.d("Participant", "onStateChange $userId onRenegotiationNeeded")
    }

    override fun onBufferedAmountChange(previousAmount: Long) {
    }

    override fun onStateChange() {
        LLog.d(
            "Participant",
            "onStateChange $userId connect status: " + peerConnection?.connectionState()
        )
    }

    /**
     * Binary payloads are copied to a heap buffer and text is decoded as UTF-8 on the callback
     * thread; both then go to the main thread. A null buffer is ignored.
     */
    override fun onMessage(buffer: DataChannel.Buffer?) {
        LLog.d("Participant", "$userId, onMessage")
        if (buffer != null) {
            if (buffer.binary) {
                // Copied here, since the native buffer is only valid during this callback.
                val data = ByteBuffer.wrap(ByteArray(buffer.data.remaining()).also { buffer.data.get(it) })
                mainHandler.post(BinaryDispatchTask(0, this, data))
            } else {
                val str = Charset.forName("utf-8").decode(buffer.data).toString()
                mainHandler.post(TextDispatchTask(0, this, str))
            }
        }
    }

    /**
     * The ordinal is read before posting, so the listener gets the value from callback time.
     * DISCONNECTED, CLOSED and FAILED also post ConnectionLostTask after the state notification,
     * and the main thread runs the two in that order.
     */
    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
        super.onConnectionChange(newState)
        LLog.d("Participant", "onConnectionChange $userId onConnectionChange $newState")
        // Reacts to the connection's current state, not the reported one
        val currentState = peerConnection?.connectionState()
        if (currentState != null) {
            val stateOrdinal = currentState.ordinal
            val peerConn: Participant = this
            mainHandler.post { notifyStateChanged(peerConn, stateOrdinal) }
            if (currentState == PeerConnection.PeerConnectionState.DISCONNECTED ||
                currentState == PeerConnection.PeerConnectionState.CLOSED ||
                currentState == PeerConnection.PeerConnectionState.FAILED
            ) {
                mainHandler.post(ConnectionLostTask(this, 0))
            }
        }
    }
}
