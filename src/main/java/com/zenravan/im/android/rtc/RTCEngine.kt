/*
 * Wraps a single WebRTC peer-connection factory, the audio device module and the system audio
 * routing behind one shared object that the app drives through calls and hears back from through
 * RTCDelegate. init must run first, since it fills the lateinit app, rtcApi, factory and
 * audioDeviceModule that nearly every other method reads. joinChannel sets up audio routing and
 * adds a LocalParticipant to participants, while participantJoin and participantLeave add and drop
 * RemoteParticipant entries only for the current channelId. The main-thread audio callback keeps
 * outputDevices in step with plugged and unplugged devices and reroutes audio while participants
 * is non-empty. leaveChannel tears down every participant, and destroy releases the factory, audio
 * module and EGL base.
 */
package com.zenravan.im.android.rtc

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.annotation.RequiresApi
import androidx.media3.exoplayer.analytics.n0_2

import com.zenravan.im.android.core.base.LLog
import com.zenravan.im.android.rtc.api.DefaultRTCApi
import com.zenravan.im.android.rtc.participant.BaseParticipant
import com.zenravan.im.android.rtc.participant.LocalParticipant
import com.zenravan.im.android.rtc.participant.RemoteParticipant

import java.nio.ByteBuffer

import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.Loggable
import org.webrtc.Logging
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.g_2

/**
 * Web RTC engine black box for external invocation
 */
class RTCEngine {

    /**
     * Lazily created shared instance guarded by the companion's monitor, so concurrent first calls
     * build only one engine.
     */
    companion object {
        private var innerEngine: RTCEngine? = null
        fun shared(): RTCEngine {
            return synchronized(this) {
                if (innerEngine == null) {
                    innerEngine = RTCEngine()
                }
                // This return leaves shared() from inside the synchronized block, so the outer
                // return never gets a value of its own.
                return innerEngine!!
            }
        }
    }

    /**
     * Delegate of current service
     */
    var delegate: RTCDelegate? = null

    /**
     * Current login user id
     */
    var uId = ""

    /**
     * Current channel id
     */
    var channelId = ""

    /**
     * The rest api service of rtc
     */
    lateinit var rtcApi: DefaultRTCApi

    /**
     * Global peer connect factory
     */
    lateinit var factory: PeerConnectionFactory

    /**
     * Android back layer audio manager
     */
    lateinit var audioDeviceModule: JavaAudioDeviceModule

    /**
     * Last output device that setAudioOutputDevice routed to successfully; cleared when a device
     * of the same type is removed.
     */
    private var currentAudioDevice: AudioDeviceInfo? = null

    /**
     * Supported output devices kept sorted by AudioDeviceInfo type, which sets the preference
     * order in initOutputDevice.
     */
    private val outputDevices: MutableList<AudioDeviceInfo> = mutableListOf()

    lateinit var app: Application
    /**
     * Main-looper handler, so audioDeviceCallback runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shared eglcontext
     */
    lateinit var eglBaseCtx: EglBase.Context

    /**
     * Kept so destroy can release the EGL base that owns eglBaseCtx.
     */
    private var eglBase: EglBase? = null

    /**
     * Current speaker mute status
     */
    var isPlayingOutMuted = false
        private set

    /**
     * Current microphone mute status
     */
    var isRecordingMuted = false
        private set

    /**
     * Participants
     */
    var participants = mutableListOf<BaseParticipant>()


    /**
     * Builds the factory in the order WebRTC requires: the global initialize call comes before any
     * factory builder, and the EGL context exists before the video codec factories that share it.
     */
    private fun initEngine() {

        val logable = Loggable { t, severity, webLog ->
            LLog.d("RTCEngine", "webrtc message: $t, $severity, $webLog")
        }

        // Sends WebRTC's own log lines at INFO severity and above through LLog.
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions
                .builder(app)
                .setInjectableLogger(logable, Logging.Severity.LS_INFO)
                .createInitializationOptions()
        )

        // If g_2.b() throws, the EGL base is made through g_2.h with the plain config instead, so
        // hardware codecs still get a context.
        val eglBase = try {
            g_2.b()
        } catch (e: Exception) {
            e.printStackTrace()
            g_2.h(
                EglBase.CONFIG_PLAIN
            )
        }

        val eglCtx = eglBase.eglBaseContext
        val options = PeerConnectionFactory.Options()

        // The two true flags enable the Intel VP8 encoder and H.264 High Profile.
        val encoderFactory =
            DefaultVideoEncoderFactory(eglCtx, true, true)

        val decoderFactory =
            DefaultVideoDecoderFactory(eglCtx)

        val audioAttr = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .build()

        // Voice-call capture and playback at 48 kHz, 16-bit PCM, stereo in and out, with the
        // hardware echo canceler and noise suppressor requested.
        val audioDevice = JavaAudioDeviceModule.builder(app)
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .setAudioAttributes(audioAttr)
            .setSampleRate(48000)
            .setAudioFormat(AudioFormat.ENCODING_PCM_16BIT)
            .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
            .setUseLowLatency(true)
            .setUseStereoInput(true)
            .setUseStereoOutput(true)
            .createAudioDeviceModule()

        audioDeviceModule = audioDevice
        eglBaseCtx = eglCtx
        this.eglBase = eglBase


        val f = PeerConnectionFactory
            .builder()
            .setOptions(options)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(decoderFactory)
            .setAudioDeviceModule(audioDevice)
            .createPeerConnectionFactory()
        factory = f

        //监听系统声音设备切换
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Registered on the main handler; destroy unregisters the same callback object.
        audioManager?.registerAudioDeviceCallback(
            audioDeviceCallback,
            handler
        )
    }

    /**
     * Init this live rtc engine
     */
    fun init(app: Application, serverUrl: String) {
        // Must precede initEngine, which reads app for the audio service and the WebRTC builders.
        this.app = app

        rtcApi = DefaultRTCApi(serverUrl)

        initEngine()
    }


    fun initUserInfo(uId: String, token: String) {
        // Needs init to have run first, because rtcApi is lateinit.
        rtcApi.updateToken(token)
        this.uId = uId
    }

    /**
     * Init audio device
     */
    fun initAudioConfig(audioRouteTo: Int) {
        // The device list is refreshed before routing, so initOutputDevice picks from the devices
        // present now.
        initAudioOutputs()
        initOutputDevice(audioRouteTo)
        muteRecording(false)
        muteLocalVideo(false)
    }


    /**
     * Route audio to the first external output, otherwise to the built-in device of the given type
     */
    fun initOutputDevice(deviceType: Int? = null) {
        // Any external device wins and stops the scan; a built-in device is taken only if its type
        // equals deviceType. With sorted types earpiece 1, speaker 2, SCO 7 and deviceType
        // speaker, the speaker is picked first and then replaced by SCO. With a null deviceType
        // and only built-in devices, routing is left as it is.
        var defaultDevice: AudioDeviceInfo? = null
        for (item in outputDevices) {
            if (item.type != AudioDeviceInfo.TYPE_BUILTIN_SPEAKER && item.type != AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                defaultDevice = item
                break
            } else if (item.type == deviceType) {
                defaultDevice = item
            }
        }

        defaultDevice?.let {
            setAudioOutputDevice(it)
        }
    }

    private fun initAudioOutputs() {
        val outputs = mutableListOf<AudioDeviceInfo>()
        // Only sink devices of a supported type are kept; sorting by type puts earpiece and
        // speaker first and wired headsets ahead of Bluetooth SCO.
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        for (item in audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (item.isSink && supportOutputDevice(item)) {
                outputs.add(item)
            }
        }
        outputs.sortBy { it.type }

        // The list is replaced in place because the device callback and audioOutputDevices share
        // this list object.
        outputDevices.clear()
        outputDevices.addAll(outputs)
    }


    /**
     * Set the audio output device by android.media.AudioDeviceInfo
     * Dynamic switchover of Bluetooth earphone operation is not supported on Android 12 or below, and needs to be rewrite.
     */
    fun setAudioOutputDevice(deviceInfo: AudioDeviceInfo): Boolean {
        val audioManager =
            app.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        // On Android 12 and later the communication-device path is tried first, and it falls back
        // to the older speakerphone and SCO switches only when it throws; a plain false result
        // does not fall back.
        val succeed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                setAudioOutputByNewApi(deviceInfo, audioManager)
            } catch (ec: Exception) {
                ec.printStackTrace()
                setAudioOutputByOldApi(deviceInfo, audioManager)
            }
        } else {
            setAudioOutputByOldApi(deviceInfo, audioManager)
        }

        // State is recorded and the delegate told only on success, so currentAudioDevice never
        // names a device that failed to route.
        if (succeed) {
            currentAudioDevice = deviceInfo
            delegate?.onLocalAudioDeviceChange()
        }

        return succeed
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun setAudioOutputByNewApi(
        deviceInfo: AudioDeviceInfo,
        audioManager: AudioManager
    ): Boolean {
        // The device is looked up by type among the communication devices, because the one passed
        // in may come from the general output list and not be the same instance.
        val targetDevice =
            audioManager.availableCommunicationDevices.firstOrNull { it.type == deviceInfo.type }
        return if (targetDevice != null) {
            n0_2.d(targetDevice, audioManager)
        } else {
            false
        }
    }

    private fun setAudioOutputByOldApi(
        deviceInfo: AudioDeviceInfo,
        audioManager: AudioManager
    ): Boolean {
        // Leaving the speaker and earpiece branches stops any active SCO link first, so a
        // Bluetooth headset does not keep the call audio.
        when (deviceInfo.type) {
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> {
                if (audioManager.isBluetoothScoOn) { // bluetooth sco is on, cancel it
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                }
                audioManager.isSpeakerphoneOn = true
            }
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> {
                if (!audioManager.isBluetoothScoOn) {
                    audioManager.startBluetoothSco()
                    audioManager.isBluetoothScoOn = true
                }
                audioManager.isBluetoothScoOn = true
            }
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> {
                if (audioManager.isBluetoothScoOn) { // bluetooth sco is on, cancel it
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                }
                // Communication mode with speakerphone off sends audio to the earpiece;
                // resetAudioSession puts the mode back to normal on leave.
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager.isSpeakerphoneOn = false
            }
            else -> {
                if (audioManager.isBluetoothScoOn) { // bluetooth sco is on, cancel it
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                }

                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager.isSpeakerphoneOn = false
            }
        }
        // Always true, so on older Android versions setAudioOutputDevice always records the device
        // as current.
        return true
    }


    /**
     * Whitelist of six output types, used both for the initial scan and for devices added later.
     */
    internal fun supportOutputDevice(audioDeviceInfo: AudioDeviceInfo): Boolean {
        return audioDeviceInfo.type == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE ||
                audioDeviceInfo.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER ||
                audioDeviceInfo.type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                audioDeviceInfo.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                audioDeviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO ||
                audioDeviceInfo.type == AudioDeviceInfo.TYPE_USB_HEADSET
    }


    /**
     * Returns a sorted copy, so callers cannot change the engine's own list.
     */
    fun audioOutputDevices(): List<AudioDeviceInfo> {
        return outputDevices.sortedBy { it.type }
    }

    /**
     * Returns the output device last set by setAudioOutputDevice.
     */
    fun currentAudioInputDevice(): AudioDeviceInfo? {
        return currentAudioDevice
    }

    /**
     * Get current used video input device name
     */
    fun currentVideoDevice(): String? {
        // Null until joinChannel has added a LocalParticipant.
        return participants.firstOrNull { it is LocalParticipant }?.currentVideoDevice()
    }



    private val audioDeviceCallback = object : AudioDeviceCallback() {

        override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
            for (info in addedDevices) {
                LLog.d("LiveRTCEngineAudio", "add ${info.type} ${info.productName}")

                //if output device changed, refresh usable devices
                if (supportOutputDevice(info)) {
                    // A new device replaces any entry of the same type, so after a plug event the
                    // list holds one device per type.
                    outputDevices.removeAll { it.type == info.type }
                    outputDevices.add(info)
                }
                outputDevices.sortBy { it.type }

            }

            // Rerouting happens only while a call has participants; otherwise only the list is
            // updated.
            if (participants.isEmpty()) {
                return
            }
            initOutputDevice()
            initOutputDevice()
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
            for (info in removedDevices) {
                LLog.d("LiveRTCEngineAudio", "remove ${info.type} ${info.productName}")
                // Every entry of the removed type is dropped, not just the matching instance.
                outputDevices.removeAll { it.type == info.type }
                if (currentAudioDevice?.type == info.type) {
                    currentAudioDevice = null
                }
                outputDevices.sortBy { it.type }

            }

            // After a removal, routing moves to another external device if one is left; with only
            // built-in devices left, the null deviceType means no new route is set.
            if (participants.isEmpty()) {
                return
            }
            initOutputDevice()
            initOutputDevice()
        }
    }


    /**
     * Unregisters the callback before disposing the factory, then releases the audio module and
     * EGL base that the factory used.
     */
    fun destroy() {
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.unregisterAudioDeviceCallback(audioDeviceCallback)

        factory.dispose()
        audioDeviceModule.release()
        eglBase?.release()
        eglBase = null
    }

    /**
     * Join a channel
     */
    fun joinChannel(
        channelId: String,
        role: Int,
        enableAudioPublish: Boolean,
        enableVideoPublish: Boolean,
        rtcMediaParams: RTCMediaParams
    ): Boolean {
        // Joining the current channel again is a no-op that returns false; a different channel
        // first leaves the old one.
        if (this.channelId == channelId) {
            return false
        }

        if (this.channelId.isNotEmpty()) {
            leaveChannel()
        }

        // Route audio to the speaker for video, otherwise to the earpiece
        initAudioConfig(if (enableVideoPublish) AudioDeviceInfo.TYPE_BUILTIN_SPEAKER else AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)

        this.channelId = channelId
        // If a participant with this uId is already present, the join counts as done and no second
        // local participant is made.
        if (participants?.isNotEmpty() == true) {
            val target = participants.firstOrNull { it.uId == uId }
            if (target != null) {
                return true
            }
        }

        //Join as a local user
        val user = LocalParticipant(
            uId,
            this.channelId,
            role,
            enableAudioPublish,
            enableVideoPublish,
            rtcMediaParams
        )

        // The peer connection must be created before it is started.
        user.initPeerConn()
        user.startPeerConnection()

        participants.add(user)

        return true
    }


    /**
     * Mute recording
     */
    fun muteRecording(mute: Boolean) {
        // The delegate is notified on every call, even when the mute state does not change.
        audioDeviceModule.setMicrophoneMute(mute)

        isRecordingMuted = mute
        delegate?.onLocalAudioMuteStatusChange()
    }


    /**
     * Video of specify local render view
     */
    fun videoViewForLocalUser(): View? {

        // Null until a LocalParticipant has joined.
        return participants.firstOrNull { it is LocalParticipant }?.videoView()
    }

    /**
     * Video renderer view of specify remote user id
     */
    fun videoViewForRemoteUser(uId: String): View? {

        // The cast means asking with the local user's uId returns null.
        return (participants.firstOrNull { it.uId == uId } as? RemoteParticipant)?.videoView()
    }

    /**
     * Mute or show local video stream
     */
    fun muteLocalVideo(mute: Boolean) {
        (participants.firstOrNull { (it) is LocalParticipant } as? LocalParticipant)?.videoMuted =
            mute
    }

    /**
     * Is local video stream is muted
     */
    fun isLocalVideoMuted(): Boolean {
        // Reports false when there is no local participant.
        val user = participants.firstOrNull { it is LocalParticipant }
                as? LocalParticipant ?: return false
        return user.videoMuted
    }

    /**
     * Mute all playing out audio
     */
    fun mutePlayingOut(mute: Boolean) {
        // Mutes playback through the audio device module, so the system volume is left unchanged.
        audioDeviceModule.setSpeakerMute(mute)
        isPlayingOutMuted = mute
    }

    /**
     * Undoes the communication mode that the earpiece and other non-speaker routing branches set.
     */
    fun resetAudioSession() {
        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            ?: return

        audioManager.mode = AudioManager.MODE_NORMAL
    }

    /**
     * Leave current channel
     */
    fun leaveChannel() {
        // Every participant leaves before the list is cleared and channelId is reset, so the next
        // joinChannel does not call leaveChannel again.
        Log.v("RTCEngine", "leaveChannel $channelId")
        for (item in participants) {
            item.leave()
        }
        participants.clear()
        channelId = ""
        resetAudioSession()
    }

    /**
     * Mirror user mirror
     *
     * @param userId
     */
    fun mirrorRemoteUserVideo(userId: String, status: Boolean) {
        (participants.firstOrNull { it.uId == userId } as? RemoteParticipant)?.setVideoMirror(status)
    }

    /**
     * Mirror local user video
     */
    fun mirrorLocalUserVideo(status: Boolean) {
        (participants.firstOrNull { it is LocalParticipant } as? LocalParticipant)?.setVideoMirror(
            status
        )
    }

    /**
     * Local video device has changed, the video will restart
     *
     */
    fun setVideoOutputDevice(drivePath: String) {
        (participants.firstOrNull { it is LocalParticipant } as? LocalParticipant)?.apply {
            // Forwarded only when a local participant exists; otherwise nothing happens.
            setVideoDevice(drivePath)
        }
    }

    /**
     * Events for other channels are ignored; for the current one, each matching participant leaves
     * as removeAll drops it.
     */
    fun participantConnectFailed(uId: String, channelId: String) {
        if (this.channelId == channelId) {
            participants.removeAll {
                (it.uId == uId).also { matched ->
                    if (matched) {
                        it.leave()
                    }
                }
            }

            // Sent whenever the channel matches, even if no participant had this uId.
            delegate?.onUserLeave(uId)
        }
    }

    /**
     * Get connect status of specify remote participant
     */
    fun participantStatus(uId: String): Int {
        // Unknown users give 0, the same ordinal as PeerConnectionState.NEW.
        return participants.find { it.uId == uId }?.connectStatus() ?: 0
    }

    /**
     * Same removal and notification as participantConnectFailed, keyed by the stream notice.
     */
    fun participantLeave(streamNotify: RemoveStreamNotify) {
        if (this.channelId == streamNotify.channelId) {
            participants.removeAll {
                (it.uId == streamNotify.uId).also { matched ->
                    if (matched) {
                        it.leave()
                    }
                }
            }

            delegate?.onUserLeave(streamNotify.uId)
        }
    }

    /**
     * A user already CONNECTED (ordinal 2) is left as is and no join is reported; any other
     * existing entry for the uId is torn down and replaced by a fresh RemoteParticipant.
     */
    fun participantJoin(streamNotify: NewStreamNotify) {
        if (this.channelId == streamNotify.channelId) {
            val remoteUser = participants.find { it.uId == streamNotify.uId }
            if (remoteUser != null) {
                val status = remoteUser.connectStatus()
                if (status == PeerConnection.PeerConnectionState.CONNECTED.ordinal) {
                    //already an connected peer, return
                    return
                }

                participants.removeAll {
                    (it.uId == streamNotify.uId).also { matched ->
                        if (matched) {
                            it.leave()
                        }
                    }
                }
            }

            val user = RemoteParticipant(
                streamNotify.uId,
                streamNotify.channelId,
                streamNotify.role,
                streamNotify.audioEnable,
                streamNotify.videoEnable,
                streamNotify.streamKey
            )
            // Mirrors the local join: the peer connection is built, then started, then added to
            // the list.
            user.initPeerConn()
            user.startPeerConnection()
            participants.add(user)

            delegate?.onUserJoin(streamNotify.uId)
        }
    }

    /**
     * Stop audio recording
     */
    fun stopAudioRecording() {
        // Asks the audio device module to stop capture.
        audioDeviceModule.requestStopRecording()
    }

    /**
     * Send text message to remote users, you should wait until data channel's state of peerconnection changed as open
     */
    fun sendTextMessage(msg: String): Boolean {
        // Returns false when there is no local participant to send through.
        return (participants.firstOrNull { it is LocalParticipant } as? LocalParticipant)?.sendMessage(
            msg
        ) ?: false
    }

    /**
     * Sending buffer to remote user, the user must open data channel when receipt it.
     */
    fun sendDataMessage(byteBuffer: ByteBuffer): Boolean {
        // Returns false when there is no local participant to send through.
        return (participants.firstOrNull { it is LocalParticipant } as? LocalParticipant)?.sendByteBuffer(
            byteBuffer
        ) ?: false
    }

    /**
     * Leave current channel
     *
     * @param channelId current channel
     */
    fun leaveChannel(channelId: String): Boolean {
        // Leaves only when the given id is the current channel, and reports whether it did.
        if (this.channelId == channelId) {
            leaveChannel()
            return true
        }

        return false
    }
}
