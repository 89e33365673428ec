// Stand-in for WebRTC's AudioSource (the media engine, a device, is not loaded).
package org.webrtc;

public class AudioSource extends MediaSource {
    AudioSource() {
    }
}
