package room.request;

import com.veldevio.sirius.module.livecall.api.vo.MediaParams;

/**
 * Video presets for a room: R169_W720 is 16:9 at 720 pixels wide (portrait, 720×1280).
 */
public enum VideoResolution {
    R169_W720(1500, 64, 1280, 720, 30);

    private final int videoMaxBitrate;
    private final int audioMaxBitrate;
    private final int videoHeight;
    private final int videoWidth;
    private final int videoFps;

    VideoResolution(int videoMaxBitrate, int audioMaxBitrate, int videoHeight, int videoWidth, int videoFps) {
        this.videoMaxBitrate = videoMaxBitrate;
        this.audioMaxBitrate = audioMaxBitrate;
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        this.videoFps = videoFps;
    }

    /** The preset as the media settings a room is created with. */
    public MediaParams mediaParams() {
        return new MediaParams(videoMaxBitrate, audioMaxBitrate, videoHeight, videoWidth, videoFps);
    }
}
