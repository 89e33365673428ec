package media.player;

import androidx.media3.exoplayer.video.VideoSink;

import com.airbnb.lottie.g_2;
import com.zenravan.im.android.ui.fragment.IMMessageFragment;


/**
 * Runs one of several fixed actions chosen by switchingId; target must be the type that case casts
 * to, or run() throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
   public final int switchingId;
   public final Object target;

   public ActionRunnable(Object target, int switchingId) {
      this.switchingId = switchingId;
      this.target = target;
   }

   @Override
   public final void run() {
      // Any id outside 0 to 2 falls to the default branch, so its target must then be a g_2.
      switch (this.switchingId) {
         case 0:
            // Id 0 ends playback and reports target as the final state.
            AudioPlayer.release((AudioPlayer.PlayerState)this.target);
            break;
         case 1:
            VideoSink.Listener frameListener = (VideoSink.Listener)this.target;
            frameListener.onFrameAvailableForRendering();
            break;
         case 2:
            IMMessageFragment.t0((IMMessageFragment)this.target);
            break;
         default:
            g_2.b((g_2)this.target);
      }

   }
}
