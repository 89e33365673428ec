/*
 * Runnable that picks its action by switchingId: 0 releases the audio player, reporting target as
 * the final state, and 1 treats target as a video frame listener and signals that a frame is
 * available.
 */
package media.player;

import androidx.media3.exoplayer.video.VideoSink;



public final class ActionRunnable implements Runnable {
   public final int switchingId;
   public final Object target;

   public ActionRunnable(Object target, int switchingId) {
      this.switchingId = switchingId;
      this.target = target;
   }

   @Override
   public final void run() {
      // Any id outside 0 and 1 does nothing.
      switch (this.switchingId) {
         case 0:
            AudioPlayer.release((AudioPlayer.PlayerState)this.target);
            break;
         case 1:
            VideoSink.Listener frameListener = (VideoSink.Listener)this.target;
            frameListener.onFrameAvailableForRendering();
            break;
      }

   }
}
