/*
 * Singleton that runs a one-to-one match video call. It takes the server's start response,
 * publishes the local stream, and replaces the remote player whenever a join event arrives. It
 * handles leaving, retries and heartbeats, and reports everything to the attached MatchCallbacks
 * screen. beginSession must clear idle first: until then, resetState, retries and attachCallback's
 * replay do nothing. startMatch must store matchStartRes before join events are accepted. Event
 * work is posted to mainHandler, and API and interval subscriptions go into disposables, so that
 * resetState can drop all of it at once.
 */
package app.livecall.match

import android.os.Handler
import android.os.Looper
import app.EventType
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.api.vo.MatchHeartbeatReq
import com.veldevio.sirius.module.livecall.api.vo.MatchJoinEvent
import com.veldevio.sirius.module.livecall.api.vo.MatchJoinReq
import com.veldevio.sirius.module.livecall.api.vo.MatchLeaveEvent
import com.veldevio.sirius.module.livecall.api.vo.MatchReconnectReq
import com.veldevio.sirius.module.livecall.api.vo.MatchStartReq
import com.veldevio.sirius.module.livecall.api.vo.MatchStartRes
import com.veldevio.sirius.module.livecall.api.vo.Peer
import com.veldevio.sirius.module.livecall.engine.cloudflare.view.RTCVideoRenderView
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.exception.CodeMsgException
import connection.ConnectionState
import connection.NetworkQuality
import app.AppSession
import app.ui.handlers.DelegatingHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import room.request.VideoResolution
import rtc.Participant
import rtc.ParticipantRole
import rtc.RtcListener
import rtc.RtcPlayer
import rtc.RtcPublisher
import app.call.stats.PullStatsInfo
import app.call.stats.PushStatsInfo
import com.zenravan.im.android.rtc.quality.NetworkScore
import app.forwarding.WalletSubscriber
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.PeerConnection

object MatchManager : RtcListener {

    /**
     * Join, leave and retry work runs here. resetState removes every pending callback, including
     * delayed retries and the 200 ms reset.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the API subscriptions and the heartbeat interval; resetState clears them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Minimum gap between real reconnect attempts, and the delay used when an attempt is too
     * early.
     */
    private const val RETRY_DELAY_MS = 2500L
    /**
     * Starts true. beginSession sets it false and resetState sets it back, so one session runs
     * between those two calls.
     */
    private val idle = AtomicBoolean(true)
    /**
     * Guards the heartbeat interval so it starts only once per session, even if the own stream
     * reconnects. resetState clears it.
     */
    private val selfStreamStarted = AtomicBoolean(false)

    /**
     * Held weakly so that this singleton does not keep a closed screen alive; every use of the
     * screen is null-safe.
     */
    private var fragmentRef: WeakReference<MatchCallbacks>? = null

    private val fragment: MatchCallbacks?
        get() = fragmentRef?.get()

    /** The attached match screen, or null (WalletSubscriber reports wallet errors to it). */
    fun getCallback(): MatchCallbacks? = fragment

    /**
     * Set when the start request succeeds. handleJoinEvent ignores events while it is null, and
     * createPublisher and createPlayer read their media settings from it.
     */
    @Volatile
    private var matchStartRes: MatchStartRes? = null

    /**
     * The last accepted join event. Its matchId filters leave events and is required by
     * subscribeStream.
     */
    @Volatile
    private var currentMatch: MatchJoinEvent? = null

    @Volatile
    private var publisher: RtcPublisher? = null

    @Volatile
    private var player: RtcPlayer? = null

    /**
     * Time of the last publisher rebuild done by retryPublish; earlier retries are deferred
     * instead.
     */
    @Volatile
    private var lastPublishAttemptMs: Long = 0

    /**
     * Time of the last player rebuild done directly by retryPlay.
     */
    @Volatile
    private var lastPlayAttemptMs: Long = 0



    /**
     * True only after beginSession and a successful start request, and before resetState.
     */
    fun isInMatch(): Boolean {
        return !idle.get() && matchStartRes != null
    }

    /**
     * Drops the remote player but keeps the publisher. Because player is nulled first,
     * playerStreamId is null when posted, so open match gift panels dismiss. stopMatch's result is
     * ignored.
     */
    fun endMatch() {
        fragment?.resume()
        player?.release()
        player = null
        currentMatch = null
        XEventBus.post(EventType.MatchUserChange.value, playerStreamId)
        (object : BaseSubscriber<Void>() {
            override fun onNext(t: Void?) {
                // ignore
            }
        }).apply {
            AppSession.matchApi.stopMatch().compose(RxTransform.flowableToMain()).subscribe(this)
            disposables.add(this)
        }
    }

    /**
     * Runs after leaveMatch whether the request succeeds or fails, so the session state is always
     * reset.
     */
    fun onLeaveFinished() {
        fragment?.onOpen()
        fragment?.finish()
        resetState()
    }

    /**
     * Posted to the main thread so that currentMatch and player change on one thread. The same
     * match with a new rtcSessionId rebuilds the player for the reconnected peer. A different
     * match replaces it. The same match with the same session is a duplicate and is ignored.
     */
    fun handleJoinEvent(event: MatchJoinEvent) {
        if (matchStartRes != null) {
            mainHandler.post(object : Runnable {
                override fun run() {

                    if (currentMatch?.matchId == event.matchId && currentMatch?.peer?.rtcSessionId != event.peer.rtcSessionId) {
                        currentMatch = event
                        fragment?.reset()
                        createPlayer(event.peer.userId, event.peer.rtcSessionId)
                    } else if (currentMatch?.matchId != event.matchId) {
                        currentMatch = event
                        fragment?.reset()
                        createPlayer(event.peer.userId, event.peer.rtcSessionId)
                    }
                }
            })
        }
    }

    /**
     * Leave events for any other match id are ignored. The player is released, but the player
     * field and currentMatch keep their values. Posting null closes gift panels for that peer.
     */
    fun handleLeaveEvent(event: MatchLeaveEvent) {
        mainHandler.post(object : Runnable {
            override fun run() {
                if (currentMatch?.matchId == event.matchId) {
                    player?.setListener(null)
                    player?.release()
                    fragment?.resume()
                    XEventBus.post(EventType.MatchUserChange.value, null)
                }
            }
        })
    }

    /**
     * Errors are shown to the screen before cleanup; success and error both end in
     * onLeaveFinished.
     */
    fun leaveMatch() {
        fragment?.pause()
        (object : BaseSubscriber<Void>() {
            override fun onComplete() {
                super.onComplete()
                onLeaveFinished()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.let { fragment?.showError(it) }
                onLeaveFinished()
            }

            override fun onNext(t: Void?) {
                // ignore
            }


        }).apply {
            AppSession.matchApi.leaveMatch().compose(RxTransform.flowableToMain()).subscribe(this)
            disposables.add(this)
        }

    }


    /**
     * Does nothing when no screen is attached, because the session id comes from the screen. The
     * response is stored before restartPublisher, since createPublisher reads audio, video and
     * media settings from it.
     */
    fun startMatch() {
        fragment?.let {
            val sessionId = it.sessionId
            fragment?.pause()
            val subscriber = object : BaseSubscriber<MatchStartRes>() {
                override fun onNext(t: MatchStartRes) {
                    fragment?.onOpen()
                    matchStartRes = t
                    fragmentRef?.get()?.resume()
                    restartPublisher()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    fragment?.onOpen()
                    e?.let { fragment?.showError(it) }
                }
            }

            AppSession.matchApi.startMatch(MatchStartReq(sessionId)).compose(RxTransform.flowableToMain()).subscribe(subscriber)
            disposables.add(subscriber)
        }
    }

    /**
     * Reports the own peer only when the publisher is CONNECTED and has a type; otherwise the
     * heartbeat carries a null peer. States are compared as PeerConnectionState ordinals.
     */
    fun sendHeartbeat() {
        val nodeId = publisher?.type
        var peerInfo: Peer? = null
        if (publisher?.connectionState == PeerConnection.PeerConnectionState.CONNECTED.ordinal && nodeId != null) {
            peerInfo = Peer(IMCoreManager.uId, nodeId)
        }
        val subscriber = WalletSubscriber(1)
        AppSession.matchApi.heartbeat(MatchHeartbeatReq(peerInfo)).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        disposables.add(subscriber)
    }

    /**
     * The listener is detached before release, so the old publisher can no longer reach this
     * manager's callbacks.
     */
    private fun restartPublisher() {
        publisher?.setListener(null)
        publisher?.release()
        publisher = createPublisher()
        publisher?.connect()
        publisher?.createOffer()
    }


    /**
     * Replays session state to a newly attached screen; nothing happens while idle. With a start
     * response, setDuration is called for the own id if publishing and for the peer id if playing;
     * with no player the screen gets resume. An active session without a start response gets
     * release.
     */
    fun attachCallback(fragment: MatchCallbacks) {
        this.fragmentRef = WeakReference(fragment)
        if (!idle.get()) {
            if (matchStartRes != null) {
                if (publisher != null) {
                    this.fragment?.setDuration(IMCoreManager.uId);
                }
                if (player != null) {
                    val mid = player?.userId?.toLongOrNull()
                    if (mid != null) {
                        this.fragment?.setDuration(mid);
                    }
                } else {
                    this.fragment?.resume()
                }
            } else {
                this.fragment?.release()
            }
        }
    }

    fun refreshState() {
        fragment?.clear()
    }

    /**
     * Does nothing when already idle, so repeated calls are harmless. Clearing disposables first
     * stops in-flight responses and the heartbeat before the media objects are released.
     */
    fun resetState() {
        if (!idle.get()) {
            disposables.clear()
            mainHandler.removeCallbacksAndMessages(null)
            matchStartRes = null
            selfStreamStarted.set(false)
            idle.set(true)
            currentMatch = null
            publisher?.release()
            publisher = null
            cameraPosition = null
            player?.release()
            player = null
        }
    }

    /**
     * Missing response values fall back to audio on, video on and 720-wide 16:9 media params. When
     * replacing a publisher, the last flag copies its isVideoMuted. Otherwise the flag is true
     * only when the screen's state is 0 or no screen is attached. Example: no publisher and screen
     * state 1 gives false.
     */
    private fun createPublisher(): RtcPublisher {
        return RtcPublisher(
            IMCoreManager.uId.toString(),
            "MatchRoom",
            ParticipantRole.Broadcaster.value,
            matchStartRes?.audioEnable ?: true,
            if (matchStartRes?.videoEnable != null) matchStartRes?.videoEnable
                ?: true else true,
            if (matchStartRes?.mediaParams != null) matchStartRes?.mediaParams
                ?: VideoResolution.R169_W720.mediaParams() else VideoResolution.R169_W720.mediaParams(),
            if (publisher != null) publisher!!.isVideoMuted else (fragment?.state ?: 0) == 0
        ).apply {
            setListener(this@MatchManager)
        }
    }

    /**
     * Only clears idle; calling it again during a session changes nothing.
     */
    fun beginSession() {
        if (idle.get()) {
            idle.set(false)
        }
    }

    /**
     * Releases any earlier player, then announces the new peer's id so gift panels for the
     * previous peer close.
     */
    private fun createPlayer(uid: Long, sessionId: String) {
        player?.setListener(null)
        player?.release()
        player = RtcPlayer(
            uid.toString(),
            "MatchRoom",
            ParticipantRole.Broadcaster.value,
            matchStartRes?.audioEnable ?: true,
            if (matchStartRes?.videoEnable != null) matchStartRes?.videoEnable ?: true else true,
            sessionId
        ).also {
            it.setListener(this)
            it.connect()
            it.createOffer()
        }
        XEventBus.post(EventType.MatchUserChange.value, playerStreamId)
    }

    /**
     * Numeric user id of the remote player; null when there is no player or the id is not a
     * number.
     */
    val playerStreamId: Long?
        get() = player?.userId?.toLongOrNull()

    /** The local camera's facing, "front" or "back"; null (taken as "front") until switched. */
    val publisherStreamId: String?
        get() = cameraPosition

    @Volatile
    private var cameraPosition: String? = null

    fun isPlayerAudioOn(): Boolean {
        publisher?.let {
            return it.isAudioMuted
        }
        return true

    }


    fun isPublisherVideoOn(): Boolean {
        publisher?.let {
            return it.isVideoMuted
        }
        return true

    }

    /**
     * Throttled by lastPublishAttemptMs. Example: the last attempt was at 10000 ms and a failure
     * comes at 11000. The 1000 ms gap is under 2500, so only refreshState runs, at 13500. A
     * failure at 13000 is 3000 ms later, so the publisher is rebuilt.
     */
    fun retryPublish() {
        if (!idle.get()) {
            // status hint shown while reconnecting
            fragment?.showText(AppSession.app.getString(R.string.match_retrying))
            val now = System.currentTimeMillis()
            if (now - lastPublishAttemptMs < RETRY_DELAY_MS) {
                val delay = RETRY_DELAY_MS
                mainHandler.postDelayed(object : Runnable {
                    override fun run() {
                        refreshState()
                    }
                }, delay)
                return
            }
            lastPublishAttemptMs = now
            publisher?.setListener(null)
            publisher?.release()
            publisher = createPublisher()
            publisher?.connect()
            publisher?.createOffer()
        }
    }

    fun setMicMuted(muted: Boolean) {
        if (publisher != null) {
            publisher?.setRenderMirror(muted)
        }
    }

    fun setCameraMuted(muted: Boolean) {
        publisher?.setAudioEnabled(muted)
        fragment?.stop()
    }

    fun setPublisherMuted(muted: Boolean) {
        publisher?.setVideoEnabled(muted)
        fragment?.dismiss()
    }

    fun onRoomRecovered() {
        fragment?.cancel()
    }

    /**
     * A too-early retry waits two nested delays, 5000 ms in total, then rebuilds from whatever
     * player exists then; if none exists, playerStreamId is null and nothing happens. A due retry
     * needs a numeric userId and a streamKey.
     */
    fun retryPlay() {
        if (!idle.get()) {
            // status hint shown while reconnecting
            fragment?.showText(AppSession.app.getString(R.string.match_retrying))
            val now = System.currentTimeMillis()
            if (now - lastPlayAttemptMs < RETRY_DELAY_MS) {
                mainHandler.postDelayed(object : Runnable {
                    override fun run() {
                        mainHandler.postDelayed(object : Runnable {
                            override fun run() {
                                val playerStreamId = player?.userId?.toLongOrNull()
                                playerStreamId?.let {
                                    createPlayer(
                                        it,
                                        player?.streamKey!!
                                    )
                                }
                            }
                        }, RETRY_DELAY_MS)
                    }
                }, RETRY_DELAY_MS)
                return
            }
            lastPlayAttemptMs = now

            player?.let { player ->
                player.userId?.let {
                    val playerStreamId = it.toLongOrNull()
                    playerStreamId?.let {
                        player.streamKey?.let { rtcSessionId ->
                            createPlayer(
                                it,
                                rtcSessionId
                            )
                        }
                    }
                }
            }
        }
    }

    /** Switches the local camera to position ("front" or "back"). */
    fun applyAnswer(position: String) {
        // Stored even without a publisher, so publisherStreamId reports it; a later publisher is
        // not switched here.
        cameraPosition = position
        publisher?.switchCamera(position == "front")
    }

    /**
     * Also runs from onStopped, so the screen gets start in both cases.
     */
    override fun onReady() {
        this.fragment?.start()
    }

    /**
     * The when has no else branch, so it covers every NetworkScore value; any new value must be
     * mapped here.
     */
    override fun onNetworkQualityChanged(stats: PushStatsInfo) {
        val quality = when (stats.score) {
            NetworkScore.EXCELLENT -> NetworkQuality.Excellent
            NetworkScore.GOOD -> NetworkQuality.Good
            NetworkScore.POOR -> NetworkQuality.Poor
            NetworkScore.BAD -> NetworkQuality.Bad
        }
        this.fragment?.onReceive(quality)
    }

    override fun onDataReceived(participant: Participant, data: ByteBuffer) {
        val mid = participant.userId?.toLongOrNull()

    }

    /**
     * Errors from participants without a numeric user id are dropped. For playback, non-coded
     * errors and codes of 5000000 or more retry, code 0 clears the room, and other codes are
     * shown. Example: 5000001 retries, 4001 is shown. Publish errors have no code 0 case.
     */
    override fun onError(
        participant: Participant,
        operationType: String,
        error: Throwable?,
    ) {
        if (participant.userId?.toLongOrNull() != null) {
            when (operationType) {
                "playStream" -> {
                    if (error !is CodeMsgException) {
                        retryPlay()
                    } else {
                        if (error.code == 0) {
                            clearRoomState()
                        } else {
                            if (error.code >= 5000000) {
                                retryPlay()
                            } else {
                                this.fragment?.showError(error)
                            }
                        }
                    }
                }

                "publishStream" -> {
                    if (error !is CodeMsgException) {
                        retryPublish()
                    } else {
                        if (error.code >= 5000000) {
                            retryPublish()
                        } else {
                            this.fragment?.showError(error)
                        }
                    }
                }
            }
        }


    }

    /**
     * Handled exactly like onReady.
     */
    override fun onStopped() {
        onReady()
    }

    /**
     * Only a numeric-id participant is handled. On CONNECTED, the screen gets setDuration with
     * that id. The first own connection of a session starts a heartbeat at once and then every 5
     * seconds. A publisher reaching CLOSED triggers resetState 200 ms later on mainHandler.
     */
    override fun onConnectionStateChanged(
        participant: Participant,
        prevState: Int,
        newState: Int,
    ) {
        if (participant.userId?.toLongOrNull() != null) {

            var currentState: ConnectionState
            if (newState == PeerConnection.PeerConnectionState.CONNECTED.ordinal) {
                currentState = ConnectionState.Init
            } else if (newState == PeerConnection.PeerConnectionState.NEW.ordinal) {
                currentState = ConnectionState.Init
            } else if (newState == PeerConnection.PeerConnectionState.CONNECTING.ordinal) {
                currentState = ConnectionState.Init
            } else {
                currentState = ConnectionState.Init
            }


            if (prevState != PeerConnection.PeerConnectionState.CONNECTED.ordinal && prevState != PeerConnection.PeerConnectionState.NEW.ordinal) {
                prevState == PeerConnection.PeerConnectionState.CONNECTING.ordinal
            }
            if (newState == PeerConnection.PeerConnectionState.CONNECTED.ordinal) {
                val userId = participant.userId?.toLongOrNull()
                if (userId != null) {
                    this.fragment?.setDuration(userId);
                    if (userId == IMCoreManager.uId && selfStreamStarted.compareAndSet(false, true)) {
                        // heartbeat every 5 seconds once the own stream is connected
                        val disposable = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { sendHeartbeat() }
                        disposables.add(disposable)
                    }
                }

            } else {
                if (newState == PeerConnection.PeerConnectionState.CLOSED.ordinal && participant is RtcPublisher) {
                    mainHandler.postDelayed(object : Runnable {
                        override fun run() {
                            resetState()
                        }
                    }, 200L)
                }
            }
        }
    }

    override fun onMessage(
        participant: Participant,
        message: String,
    ) {
        val mid = participant.userId?.toLongOrNull()

    }

    /**
     * Same score mapping as onNetworkQualityChanged, but it reports the remote side through
     * onMessage.
     */
    override fun onRemoteQualityChanged(
        participant: Participant,
        stats: PullStatsInfo,
    ) {
        val quality = when (stats.score) {
            NetworkScore.EXCELLENT -> NetworkQuality.Excellent
            NetworkScore.GOOD -> NetworkQuality.Good
            NetworkScore.POOR -> NetworkQuality.Poor
            NetworkScore.BAD -> NetworkQuality.Bad
        }
        this.fragment?.let {
            it.onMessage(quality)
        }
    }

    /**
     * Both views are null while the matching player or publisher is absent.
     */
    val remoteView: RTCVideoRenderView?
        get() = player?.renderView

    val localView: RTCVideoRenderView?
        get() = publisher?.renderView

    /**
     * Used for play error code 0. Like handleLeaveEvent, it keeps currentMatch and the player
     * field, and posts null so gift panels close.
     */
    private fun clearRoomState() {
        player?.setListener(null)
        player?.release()
        this.fragment?.resume()
        XEventBus.post(EventType.MatchUserChange.value, null)
    }

    /**
     * Called by the publisher to exchange its offer: the local SDP goes to the reconnect API, and
     * the flatMap turns the reply into the pair the publisher expects.
     */
    override fun publishStream(
        sdp: String,
        channelId: String,
    ): Flowable<Pair<String, String>> {
        return AppSession.matchApi.reconnect(
            MatchReconnectReq(sdp)
        ).flatMap(DelegatingHandler(ReconnectResultMapper(0), 2))
    }

    /**
     * Needs a current match: before any join event, or after endMatch or resetState, it returns an
     * error Flowable instead of calling joinMatch.
     */
    override fun subscribeStream(
        streamKey: String,
        sdp: String,
        channelId: String,
    ): Flowable<String> {
        currentMatch?.matchId?.let {
            return AppSession.matchApi.joinMatch(
                MatchJoinReq(it, streamKey, sdp)
            ).flatMap(DelegatingHandler(JoinResultMapper(0), 2))
        }
        return Flowable.error(Exception("match id not existed"))
    }

}
