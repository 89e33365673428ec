package com.veldevio.sirius.module.livecall.engine.cloudflare.view;

import android.content.Context;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

/**
 * The view a participant's video is drawn into: WebRTC's {@link SurfaceViewRenderer}, fed by the
 * participant's video tracks, set up once with the engine's shared EGL context.
 */
public class RTCVideoRenderView extends SurfaceViewRenderer {
    private boolean initialized;

    public RTCVideoRenderView(Context context) {
        super(context);
    }

    /** Sets the renderer up with the shared EGL context; later calls do nothing. */
    public static void initRenderer(RTCVideoRenderView renderer, EglBase.Context eglContext) {
        if (renderer.initialized) {
            return;
        }
        renderer.init(eglContext, null);
        renderer.initialized = true;
    }

    /** Sizes the view's surface to the frames being drawn. */
    public static void updateViewSize(RTCVideoRenderView renderView, int width, int height) {
        renderView.getHolder().setFixedSize(width, height);
    }

    public void applyScalingType(RendererCommon.ScalingType scalingType) {
        setScalingType(scalingType);
    }

    public void setMirrorEnabled(boolean mirror) {
        setMirror(mirror);
    }

    /** Draws frames again, or stops drawing them (the last one stays). */
    public void setRenderingEnabled(boolean enabled) {
        if (enabled) {
            disableFpsReduction();
        } else {
            pauseVideo();
        }
    }

    /** Frees the renderer; it may be set up again with {@link #initRenderer}. */
    public void releaseRenderer() {
        if (initialized) {
            release();
            initialized = false;
        }
    }
}
