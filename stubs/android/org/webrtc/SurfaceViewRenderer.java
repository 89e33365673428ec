// Stand-in for WebRTC's SurfaceViewRenderer (the media engine's GL renderer, a device): there is no EGL under
// Robolectric. A plain SurfaceView that takes the frames given to it and draws nothing.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private boolean mirror;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private boolean paused;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer) {
    }

    public void release() {
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void setFpsReduction(float fps) {
        paused = fps == 0f;
    }

    public void disableFpsReduction() {
        paused = false;
    }

    public void pauseVideo() {
        paused = true;
    }

    public void clearImage() {
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }
}
