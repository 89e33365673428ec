// Stand-in for WebRTC's EglBase (the media engine's GL side, a device): there is no EGL under Robolectric. The
// context is a token the renderers are handed; nothing is drawn.
package org.webrtc;

public interface EglBase {

    interface Context {
        long getNativeEglContext();
    }

    int[] CONFIG_PLAIN = new int[0];
    int[] CONFIG_RGBA = new int[0];
    int[] CONFIG_PIXEL_BUFFER = new int[0];
    int[] CONFIG_PIXEL_RGBA_BUFFER = new int[0];
    int[] CONFIG_RECORDABLE = new int[0];

    static EglBase create() {
        return new Plain();
    }

    static EglBase create(Context sharedContext) {
        return new Plain();
    }

    static EglBase create(Context sharedContext, int[] configAttributes) {
        return new Plain();
    }

    static EglBase createEgl10(int[] configAttributes) {
        return new Plain();
    }

    static EglBase createEgl14(int[] configAttributes) {
        return new Plain();
    }

    Context getEglBaseContext();

    void release();

    final class Plain implements EglBase {
        private final Context context = () -> 0L;

        @Override
        public Context getEglBaseContext() {
            return context;
        }

        @Override
        public void release() {
        }
    }
}
