/*
 * Passes MediaPlayer's error codes what and extra to VideoPlayerImpl's error listener, with an
 * empty message.
 */
package player;

import android.media.MediaPlayer;

public final class ErrorForwarder implements MediaPlayer.OnErrorListener {
   public final VideoPlayerImpl owner;

   public ErrorForwarder(VideoPlayerImpl owner) {
      this.owner = owner;
   }

   @Override
   public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
      VideoPlayer.ErrorListener listener = this.owner.getErrorListener();
      if (listener != null) {
         listener.onError(what, extra, "");
      }

      // Returning false tells MediaPlayer the error was not handled, so its OnCompletionListener
      // is called next.
      return false;
   }
}
