// Stand-in for WebRTC's PeerConnectionFactory (the media engine, a device): the native library can't load under
// Robolectric. Sets nothing up; makes stand-in connections, sources and tracks (PeerConnection, AudioSource, ...).
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {

    public static class InitializationOptions {
        final Context context;

        private InitializationOptions(Context context) {
            this.context = context;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            private final Context context;

            Builder(Context context) {
                this.context = context;
            }

            public Builder setInjectableLogger(Loggable loggable, Logging.Severity severity) {
                return this;
            }

            public Builder setEnableInternalTracer(boolean enable) {
                return this;
            }

            public Builder setFieldTrials(String fieldTrials) {
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(context);
            }
        }
    }

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    public static class Builder {
        Builder() {
        }

        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule module) {
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory factory) {
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory factory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    private static boolean initialized;

    public static void initialize(InitializationOptions options) {
        // Only sets a flag; WebRTC loads and initializes its native library here.
        initialized = true;
    }

    public static Builder builder() {
        // Throws here when initialize was not called; WebRTC makes this check only later, in
        // createPeerConnectionFactory.
        if (!initialized) throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        // The source is ignored, unlike WebRTC, where the track carries that source's audio.
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public void dispose() {
    }
}
