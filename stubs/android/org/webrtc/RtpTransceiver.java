// Stand-in for WebRTC's RtpTransceiver (the media engine, a device, is not loaded): a receiving transceiver holds
// the remote track its receiver delivers once the connection is up.
package org.webrtc;

import java.util.Collections;
import java.util.List;

public class RtpTransceiver {
    public enum RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED }

    public static final class RtpTransceiverInit {
        private final RtpTransceiverDirection direction;
        private final List<String> streamIds;

        public RtpTransceiverInit() {
            this(RtpTransceiverDirection.SEND_RECV);
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this(direction, Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this.direction = direction;
            // Keeps the caller's list itself, while WebRTC's RtpTransceiverInit copies it.
            this.streamIds = streamIds;
        }

        RtpTransceiverDirection getDirection() {
            return direction;
        }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private RtpTransceiverDirection direction;
    private final RtpReceiver receiver;
    private final RtpSender sender;

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiverDirection direction, String trackId) {
        this.mediaType = mediaType;
        this.direction = direction;
        MediaStreamTrack track = mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO ? new VideoTrack(trackId) : new AudioTrack(trackId);
        this.receiver = new RtpReceiver(track);
        this.sender = new RtpSender(null, Collections.emptyList());
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return mediaType;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    public boolean setDirection(RtpTransceiverDirection direction) {
        // Always succeeds in this stub; WebRTC returns false when the native transceiver refuses
        // the direction.
        this.direction = direction;
        return true;
    }

    public void stop() {
        direction = RtpTransceiverDirection.STOPPED;
    }

    public void dispose() {
    }
}
