/*
 * Runs one shared MediaPlayer through static state: play() releases any previous player, loads and
 * starts the new path synchronously, reports Playing, and polls every 20 ms on the main thread.
 * The single listener is held weakly and gets the milliseconds since start with each state.
 * Completion and errors are posted to the main handler as an ActionRunnable that calls release(),
 * which reports the final state before stopping the player and clearing every field.
 */
package media.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import kotlin.enums.EnumEntriesKt;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class AudioPlayer {
   /**
    * Bound to the main looper, so posted progress, completion and failure actions all run on the
    * main thread.
    */
   private static final Handler handler = new Handler(Looper.getMainLooper());
   public static final int STATE_IDLE = 0;
   private static MediaPlayer player;
   private static String source;
   /**
    * Weak, so a listener that is garbage-collected simply stops getting updates.
    */
   private static WeakReference<AudioPlayer.Listener> listener;
   private static Long startTime;

   private static void notifyListener(AudioPlayer.PlayerState state) {
      long now = System.currentTimeMillis();
      Long started = startTime;
      long since;
      if (started != null) {
         since = started.longValue();
      } else {
         since = now;
      }

      // Elapsed is 0 when startTime is null; started at 1000 and now 1250 gives 250.
      int elapsed = (int)(now - since);
      WeakReference<AudioPlayer.Listener> ref = listener;
      if (ref != null) {
         AudioPlayer.Listener current = (AudioPlayer.Listener)((Reference)ref).get();
         if (current != null) {
            current.onStateChanged(elapsed, state);
         }
      }

   }

   public static void play(String path, AudioPlayer.Listener callback) {
      Handler mainHandler = handler;

      try {
         MediaPlayer previous = player;
         boolean playing;
         if (previous != null) {
            playing = previous.isPlaying();
         } else {
            playing = false;
         }

         // Only a player that is still playing is finished; it is released and reported as Finished
         // before the new player is created. Any other previous player is released silently.
         if (playing) {
            release(AudioPlayer.PlayerState.Finished);
         } else if (previous != null) {
            previous.release();
         }

         // Set only after the previous player is released, so any Finished report above reaches
         // the old listener.
         listener = new WeakReference<>(callback);
         player = new MediaPlayer();
         MediaPlayer created = player;
         if (created != null) {
            created.setDataSource(path);
         }

         created = player;
         if (created != null) {
            created.prepare();
         }

         created = player;
         if (created != null) {
            created.setOnCompletionListener(new CompletionListener());
         }

         created = player;
         if (created != null) {
            created.start();
         }

         // The listener is set before loading; these fields are set only after start() succeeds. On
         // an exception the posted Failed action clears them through release().
         source = path;
         startTime = System.currentTimeMillis();
         if (source != null) {
            notifyListener(AudioPlayer.PlayerState.Playing);
            mainHandler.postDelayed(new ProgressRunnable(0), 20L);
         } else {
            notifyListener(AudioPlayer.PlayerState.Finished);
         }
      } catch (Exception e) {
         e.printStackTrace();
         PlayerState failed = AudioPlayer.PlayerState.Failed;
         // Posted rather than called, so release(Failed) runs on the main thread and clears
         // whatever was set up before the exception.
         ActionRunnable failure = new ActionRunnable(failed, 0);
         mainHandler.post(failure);
      }

   }

   public static void release(AudioPlayer.PlayerState state) {
      // Reports before clearing the fields, so the listener still gets the real elapsed time;
      // later reports reach nobody.
      notifyListener(state);
      MediaPlayer current = player;
      if (current != null) {
         current.stop();
      }

      current = player;
      if (current != null) {
         current.release();
      }

      player = null;
      source = null;
      listener = null;
      startTime = null;
   }

   /**
    * Called from the completion listener; posts release(Finished) to the main handler instead of
    * releasing inside the MediaPlayer callback.
    */
   public static void postFinished() {
      Handler mainHandler = handler;
      PlayerState finished = AudioPlayer.PlayerState.Finished;
      ActionRunnable finish = new ActionRunnable(finished, 0);
      mainHandler.post(finish);
   }

   public static String getSource() {
      return source;
   }

   // Reports progress every 20 ms while a source is set.
   public static void pollPlayback() {
      if (source != null) {
         notifyListener(AudioPlayer.PlayerState.Playing);
         handler.postDelayed(new ProgressRunnable(0), 20L);
      } else {
         // A tick that runs after release() finds source and listener both null, so it ends the
         // loop and reports to nobody.
         notifyListener(AudioPlayer.PlayerState.Finished);
      }

   }

   public interface Listener {
      void onStateChanged(int elapsedMillis, AudioPlayer.PlayerState state);
   }

   public static enum PlayerState {
      Init,
      Playing,
      Finished,
      Failed;

      static {
         EnumEntriesKt.enumEntries(new AudioPlayer.PlayerState[]{Init, Playing, Finished, Failed});
      }
   }
}
