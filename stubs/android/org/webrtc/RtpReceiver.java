// Stand-in for WebRTC's RtpReceiver (the media engine, a device, is not loaded): the remote track it delivers.
package org.webrtc;

public class RtpReceiver {
    public interface Observer {
        void onFirstPacketReceived(MediaStreamTrack.MediaType mediaType);
    }

    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public String id() {
        return track.id();
    }

    public void SetObserver(Observer observer) {
    }

    public void dispose() {
    }
}
