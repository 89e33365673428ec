/*
 * Forwards MediaPlayer playback completion to VideoPlayerImpl's completion listener as a call to
 * onPlayerReset. Nothing happens when no listener is set.
 */
package player;

import android.media.MediaPlayer;

import com.ss.ugc.android.alpha_player.controller.PlayerResetListener;

public final class CompletionForwarder implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerImpl owner;

    public CompletionForwarder(VideoPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        VideoPlayer.CompletionListener listener = this.owner.getCompletionListener();
        // A stored listener must also be a PlayerResetListener, because CompletionListener
        // declares no callback of its own.
        if (listener != null) {
            ((PlayerResetListener)listener).onPlayerReset();
        }

    }
}
