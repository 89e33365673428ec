// Stand-in for WebRTC's DefaultVideoDecoderFactory (the media engine, a device, is not loaded): no codecs.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
