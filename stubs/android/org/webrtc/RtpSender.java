// Stand-in for WebRTC's RtpSender (the media engine, a device, is not loaded): holds its track and the encoding
// parameters set on it.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RtpSender {
    private MediaStreamTrack track;
    private List<String> streams;
    private RtpParameters parameters;

    RtpSender(MediaStreamTrack track, List<String> streams) {
        this.track = track;
        this.streams = new ArrayList<>(streams);
        List<RtpParameters.Encoding> encodings = new ArrayList<>();
        encodings.add(new RtpParameters.Encoding(null, true, 1.0));
        this.parameters = new RtpParameters("stand-in", RtpParameters.DegradationPreference.BALANCED, null,
                Collections.emptyList(), encodings, Collections.emptyList());
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        // takeOwnership is ignored and no old track is disposed, unlike WebRTC, which disposes a
        // track it owned.
        this.track = track;
        return true;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public void setStreams(List<String> streamIds) {
        streams = new ArrayList<>(streamIds);
    }

    public List<String> getStreams() {
        return streams;
    }

    public boolean setParameters(RtpParameters parameters) {
        this.parameters = parameters;
        return true;
    }

    public RtpParameters getParameters() {
        return parameters;
    }

    public String id() {
        return track == null ? "" : track.id();
    }

    public void dispose() {
    }
}
