// Stand-in for WebRTC's PeerConnection (the media engine, a device): the native library can't load under
// Robolectric. Offers and answers are plain SDP text; half a second after the remote answer is set the connection goes
// CONNECTING then CONNECTED, and each receiving transceiver gets its remote track (onTrack). No media flows (its
// statistics report no streams).
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PeerConnection {

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {
        }

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        default void onIceCandidateError(IceCandidateErrorEvent event) {
        }

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        default void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        }

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }

        default void onRemoveTrack(RtpReceiver receiver) {
        }

        default void onTrack(RtpTransceiver transceiver) {
        }
    }

    public static class IceServer {
        public final List<String> urls;

        private IceServer(List<String> urls) {
            this.urls = urls;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;

            Builder(List<String> urls) {
                this.urls = urls;
            }

            /**
             * The username and password are dropped here, unlike WebRTC's IceServer, which keeps
             * them for the TURN server.
             */
            public Builder setUsername(String username) {
                return this;
            }

            public Builder setPassword(String password) {
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** The connection's own thread, as WebRTC's signalling thread: callbacks never run on the caller's. */
    private static final ExecutorService SIGNALLING = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stand-in-webrtc-signalling");
        t.setDaemon(true);
        return t;
    });

    /** How long the connection takes to come up once the answer is set. */
    private static final long CONNECT_MILLIS = 500;

    private final Observer observer;
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private volatile PeerConnectionState state = PeerConnectionState.NEW;
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track, streamIds);
        senders.add(sender);
        return sender;
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        RtpTransceiver transceiver = new RtpTransceiver(mediaType, init.getDirection(), "remote_" + mediaType.name() + "_" + transceivers.size());
        transceivers.add(transceiver);
        return transceiver;
    }

    public List<RtpSender> getSenders() {
        return senders;
    }

    public List<RtpTransceiver> getTransceivers() {
        return transceivers;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The offer holds no media sections or ICE details, and the constraints are ignored,
        // whereas WebRTC writes one media section for each transceiver.
        SIGNALLING.execute(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp("offer"))));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // The answer is made in any signalling state, whereas WebRTC fails it unless a remote
        // offer has been set.
        SIGNALLING.execute(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp("answer"))));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALLING.execute(() -> {
            // Any description is stored as it is and no candidates are gathered, so onIceCandidate
            // is never called, unlike WebRTC.
            localDescription = sdp;
            sdpObserver.onSetSuccess();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SIGNALLING.execute(() -> {
            if (state == PeerConnectionState.CLOSED) {
                sdpObserver.onSetFailure("The connection is closed");
                return;
            }
            remoteDescription = sdp;
            sdpObserver.onSetSuccess();
            // ICE and DTLS take a moment on a device before the connection is up.
            try {
                Thread.sleep(CONNECT_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (state == PeerConnectionState.NEW) {
                state = PeerConnectionState.CONNECTING;
                observer.onConnectionChange(state);
                // onTrack comes only here, after the delay and around the connection change,
                // whereas WebRTC calls it while applying the remote description.
                for (RtpTransceiver transceiver : transceivers) {
                    if (transceiver.getDirection() != RtpTransceiver.RtpTransceiverDirection.SEND_ONLY) observer.onTrack(transceiver);
                }
                state = PeerConnectionState.CONNECTED;
                observer.onConnectionChange(state);
            }
        });
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public PeerConnectionState connectionState() {
        return state;
    }

    /** No media flows, so each report holds no streams: nothing sent, received or lost. */
    public void getStats(RTCStatsCollectorCallback callback) {
        // The report is delivered at once on the caller's thread, whereas WebRTC delivers it later
        // on its own thread.
        callback.onStatsDelivered(new RTCStatsReport(System.currentTimeMillis() * 1000, Collections.emptyMap()));
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        // Every candidate is accepted, even before a remote description is set, where WebRTC
        // returns false.
        return true;
    }

    public void close() {
        state = PeerConnectionState.CLOSED;
    }

    public void dispose() {
        state = PeerConnectionState.CLOSED;
    }

    private static String sdp(String kind) {
        return "v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1\r\ns=stand-in " + kind + "\r\nt=0 0\r\n";
    }
}
