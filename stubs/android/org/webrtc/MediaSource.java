// Stand-in for WebRTC's MediaSource (the media engine, a device, is not loaded).
package org.webrtc;

public class MediaSource {
    public enum State { INITIALIZING, LIVE, ENDED, MUTED }

    public State state() {
        return State.LIVE;
    }

    public void dispose() {
    }
}
