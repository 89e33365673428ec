package rtc

import io.reactivex.android.schedulers.AndroidSchedulers
import org.webrtc.AudioTrack
import org.webrtc.MediaStreamTrack
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * A remote stream: receives the audio (and, when [isVideoEnabled], video) of [streamKey] on this
 * participant's connection. Its offer goes out through the listener's subscribeStream.
 */
class RtcPlayer(
    userId: String,
    channelId: String,
    slot: Int,
    isAudioEnabled: Boolean,
    isVideoEnabled: Boolean,
    val streamKey: String
) : Participant(userId, channelId, isAudioEnabled, slot, isVideoEnabled) {

    override val type: String?
        get() = streamKey

    override fun connect() {
        super.connect()
        val pc = getPeerConnection() ?: return
        val receiveOnly = RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
        if (isLocal) {
            pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, receiveOnly)
        }
        if (isHidden) {
            pc.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, receiveOnly)
        }
    }

    /**
     * Sends the offer to subscribe to [streamKey]; the answer is applied.
     */
    override fun onLocalSdpSet(sdp: SessionDescription) {
        super.onLocalSdpSet(sdp)
        val listener = getListener() ?: return
        getEventQueue().add(
            listener.subscribeStream(streamKey, sdp.description, channelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ answer ->
                    setRemoteDescription(SessionDescription(SessionDescription.Type.ANSWER, answer))
                    getListener()?.onReady()
                }, { reportError("playStream", it) })
        )
    }

    /** Remote tracks arrive here under Unified Plan; video goes to the renderer. */
    override fun onTrack(transceiver: RtpTransceiver) {
        when (val track = transceiver.receiver.track()) {
            is VideoTrack -> getMainHandler().post { addVideoTrack(track) }
            is AudioTrack -> getMainHandler().post { addAudioTrack(track) }
        }
    }

    override fun release() {
        super.release()
        getEventQueue().clear()
    }
}
