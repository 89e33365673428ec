package rtc;

import app.call.stats.PullStatsInfo;
import app.call.stats.PushStatsInfo;
import io.reactivex.Flowable;
import java.nio.ByteBuffer;
import kotlin.Pair;

/**
 * What a {@link Participant}'s stream reports, on the main thread, and the two signalling steps it
 * asks of its owner: publishing the local stream and subscribing to a remote one.
 */
public interface RtcListener {
    /** The stream is set up and negotiating. */
    void onReady();

    /** The stream's connection was lost (disconnected, closed or failed). */
    void onStopped();

    void onConnectionStateChanged(Participant participant, int oldState, int newState);

    /** Local (push) stats of a publisher. */
    void onNetworkQualityChanged(PushStatsInfo stats);

    /** Remote (pull) stats of a player. */
    void onRemoteQualityChanged(Participant participant, PullStatsInfo stats);

    void onDataReceived(Participant participant, ByteBuffer data);

    void onMessage(Participant participant, String msg);

    /** {@code msg} names the step that failed (such as "publishStream" or "playStream"). */
    void onError(Participant participant, String msg, Throwable error);

    /** Sends the publisher's offer; gives back (stream key, answer SDP). */
    Flowable<Pair<String, String>> publishStream(String sdp, String channelId);

    /** Sends a player's offer for the remote stream {@code streamKey}; gives back the answer SDP. */
    Flowable<String> subscribeStream(String streamKey, String sdp, String channelId);
}
