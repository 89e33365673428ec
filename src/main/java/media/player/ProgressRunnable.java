package media.player;

import org.webrtc.EglBase14Impl;

/**
 * Id 0 drives the playback progress loop; every other id takes the default branch.
 */
public final class ProgressRunnable implements Runnable {
   public final int switchingId;

   public ProgressRunnable(int switchingId) {
      this.switchingId = switchingId;
   }

   @Override
   public final void run() {
      switch (this.switchingId) {
         case 0:
            AudioPlayer.pollPlayback();
            break;
         default:
            EglBase14Impl.EglConnection.b();
      }

   }
}
