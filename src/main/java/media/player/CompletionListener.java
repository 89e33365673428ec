/*
 * Hands MediaPlayer completion to AudioPlayer.postFinished, which releases the player on the main
 * thread.
 */
package media.player;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
   @Override
   public final void onCompletion(MediaPlayer mediaPlayer) {
      AudioPlayer.postFinished();
   }
}
