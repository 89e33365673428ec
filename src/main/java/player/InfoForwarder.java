/*
 * Reacts to MediaPlayer info events by notifying VideoPlayerImpl's first-frame listener through
 * PlayerCompletionListener.onPlaybackCompleted. Every other info code is ignored, and so is a
 * missing listener.
 */
package player;

import android.media.MediaPlayer;

import com.ss.ugc.android.alpha_player.controller.PlayerCompletionListener;

public final class InfoForwarder implements MediaPlayer.OnInfoListener {
    public final VideoPlayerImpl owner;

    public InfoForwarder(VideoPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // 3: video rendering started
        if (what == 3) {
            VideoPlayer.FirstFrameListener listener = this.owner.getFirstFrameListener();
            if (listener != null) {
                ((PlayerCompletionListener)listener).onPlaybackCompleted();
            }
        }

        // Returning false reports the info event as not handled by this listener.
        return false;
    }
}
