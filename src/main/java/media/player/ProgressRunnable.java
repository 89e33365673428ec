package media.player;


/**
 * Id 0 drives the playback progress loop; other ids do nothing.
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
      }

   }
}
