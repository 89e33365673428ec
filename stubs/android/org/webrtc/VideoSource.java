// Stand-in for WebRTC's VideoSource (the media engine, a device, is not loaded): frames given to its observer are
// dropped.
package org.webrtc;

public class VideoSource extends MediaSource {
    private final CapturerObserver observer = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
        }

        @Override
        public void onCapturerStopped() {
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
        }
    };

    VideoSource() {
    }

    public CapturerObserver getCapturerObserver() {
        return observer;
    }

    public void adaptOutputFormat(int width, int height, int fps) {
    }
}
