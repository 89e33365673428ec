/*
 * Publishes the local stream: it builds the microphone and camera tracks on the participant's
 * connection and caps the video encoding by the media params. It sends the offer through the
 * listener's publishStream and applies the answer that comes back. The reply also carries a stream
 * key, which becomes type and displayName. connect runs first and creates the sources;
 * onLocalSdpSet follows once the offer is set; release stops the camera and disposes every source
 * and track it created.
 */
package rtc

import android.os.Handler
import android.os.Looper
import app.integration.WebRTCEngine
import com.veldevio.sirius.module.livecall.api.vo.MediaParams
import com.zenravan.im.android.core.base.LLog
import io.reactivex.android.schedulers.AndroidSchedulers
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.MediaConstraints
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

/**
 * The local stream: microphone (and, when [isVideoEnabled], front camera) tracks sent on this
 * participant's connection. Its offer goes out through the listener's publishStream; the answer
 * comes back with the stream key the server gave it, which is this stream's [type].
 */
class RtcPublisher(
    userId: String,
    channelId: String,
    slot: Int,
    isAudioEnabled: Boolean,
    isVideoEnabled: Boolean,
    val mediaParams: MediaParams,
    videoMuted: Boolean
) : Participant(userId, channelId, isAudioEnabled, slot, isVideoEnabled) {

    private var streamKey: String? = null

    /** The label shown for the local stream. */
    var label: String? = null
    private var audioSource: AudioSource? = null
    private var audioTrack: AudioTrack? = null
    private var videoSource: VideoSource? = null
    private var videoTrack: VideoTrack? = null
    private var capturer: CameraVideoCapturer? = null
    private var textureHelper: SurfaceTextureHelper? = null
    private val startVideoMuted = videoMuted

    /** The stream key the server gave this stream; null until published. */
    override val type: String?
        get() = streamKey

    override val displayName: String?
        get() = streamKey

    override fun connect() {
        super.connect()
        val engine = WebRTCEngine.getInstance()
        val pc = getPeerConnection() ?: return
        val streamIds = listOf(channelId)
        // The audio source and track are made only when isLocal is true. They are kept in fields
        // so release can dispose them.
        if (isLocal) {
            val source = engine.factory.createAudioSource(MediaConstraints())
            val track = engine.factory.createAudioTrack("audio_$userId", source)
            audioSource = source
            audioTrack = track
            addAudioTrack(track)
            pc.addTrack(track, streamIds)
        }
        if (isHidden) {
            // A null from startCamera means there is no usable camera, so no video track is added.
            // The renderer setup is still posted.
            startCamera(engine)?.let { track ->
                addVideoTrack(track)
                val sender = pc.addTrack(track, streamIds)
                val parameters = sender.parameters
                for (encoding in parameters.encodings) {
                    // The preset bitrate is in kilobits and the encoder takes bits per second. For
                    // example, R169_W720's 1500 becomes 1,500,000 bps, with its frame rate capped
                    // at 30.
                    encoding.maxBitrateBps = mediaParams.videoMaxBitrate * 1000
                    encoding.maxFramerate = mediaParams.videoFps
                }
                // The parameters are a copy, so the changed encodings take effect only when they
                // are written back to the sender.
                sender.parameters = parameters
            }
            Handler(Looper.getMainLooper()).post(RendererSetupTask(this))
        }
        setVideoEnabled(startVideoMuted)
    }

    private fun startCamera(engine: WebRTCEngine): VideoTrack? {
        val enumerator = Camera2Enumerator(engine.app)
        // The first front-facing camera is preferred, then any camera. The method returns null
        // when the device lists none, or when a capturer can't be created.
        val name = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) }
            ?: enumerator.deviceNames.firstOrNull() ?: return null
        val cameraCapturer = enumerator.createCapturer(name, null) ?: return null
        val helper = SurfaceTextureHelper.create("capture_$userId", engine.eglBaseContext)
        val source = engine.factory.createVideoSource(false)
        cameraCapturer.initialize(helper, engine.app, source.capturerObserver)
        // Capture starts at the preset's width, height and frame rate. For R169_W720 that is 720
        // by 1280 at 30 fps.
        cameraCapturer.startCapture(mediaParams.videoWidth, mediaParams.videoHeight, mediaParams.videoFps)
        val track = engine.factory.createVideoTrack("video_$userId", source)
        // These are stored only after every step has succeeded, so release disposes only objects
        // that were fully created.
        capturer = cameraCapturer
        textureHelper = helper
        videoSource = source
        videoTrack = track
        return track
    }

    /**
     * Sends the offer to be published; the answer is applied and the stream key kept.
     */
    override fun onLocalSdpSet(sdp: SessionDescription) {
        super.onLocalSdpSet(sdp)
        val listener = getListener() ?: return
        // The request is kept in the event queue, which release clears. Success and failure are
        // handled on the main thread, and a failure is reported as the step "publishStream".
        getEventQueue().add(
            listener.publishStream(sdp.description, channelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (key, answer) ->
                    streamKey = key
                    setAnswer(answer)
                    getListener()?.onReady()
                }, { reportError("publishStream", it) })
        )
    }

    /** Switches the capture to the front (or else the back) camera; nothing happens without a camera. */
    fun switchCamera(front: Boolean) {
        val cameraCapturer = capturer ?: return
        val enumerator = Camera2Enumerator(WebRTCEngine.getInstance().app)
        // The first camera whose facing matches front is used. When there is no capturer, or no
        // camera faces that way, nothing changes.
        val name = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) == front } ?: return
        cameraCapturer.switchCamera(null, name)
    }

    /** Applies the server's answer to this stream's offer. */
    fun setAnswer(sdp: String) {
        setRemoteDescription(SessionDescription(SessionDescription.Type.ANSWER, sdp))
    }

    override fun release() {
        super.release()
        // Capture is stopped before the capturer is disposed. An interrupted stop is only logged,
        // so the rest of the teardown still runs.
        try {
            capturer?.stopCapture()
        } catch (e: InterruptedException) {
            LLog.d("RtcPublisher", "stopCapture interrupted")
        }
        capturer?.dispose()
        // Each field is cleared after disposal, so a second release skips these objects.
        capturer = null
        videoTrack?.dispose()
        videoTrack = null
        videoSource?.dispose()
        videoSource = null
        textureHelper?.dispose()
        textureHelper = null
        audioTrack?.dispose()
        audioTrack = null
        audioSource?.dispose()
        audioSource = null
        getEventQueue().clear()
    }
}
