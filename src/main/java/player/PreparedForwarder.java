/*
 * Calls VideoPlayerImpl's prepared listener when MediaPlayer finishes preparing. If no listener is
 * set, the event is dropped.
 */
package player;

import android.media.MediaPlayer;

public final class PreparedForwarder implements MediaPlayer.OnPreparedListener {
   public final VideoPlayerImpl owner;

   public PreparedForwarder(VideoPlayerImpl owner) {
      this.owner = owner;
   }

   @Override
   public void onPrepared(MediaPlayer mediaPlayer) {
      VideoPlayer.PreparedListener listener = this.owner.getPreparedListener();
      if (listener != null) {
         listener.onPrepared();
      }

   }
}
