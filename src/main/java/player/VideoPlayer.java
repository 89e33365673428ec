/*
 * Abstraction over a media player. Callers set a data source and surface, prepare it synchronously
 * or asynchronously, then control playback. The completion and first-frame setters take
 * alpha_player's PlayerResetListener and PlayerCompletionListener. The nested CompletionListener
 * and FirstFrameListener interfaces are empty, while ErrorListener and PreparedListener carry
 * their own callbacks.
 */
package player;

import android.view.Surface;

import app.poster.IntPair;
import com.ss.ugc.android.alpha_player.controller.PlayerCompletionListener;
import com.ss.ugc.android.alpha_player.controller.PlayerResetListener;

public interface VideoPlayer {
    String getDataSource();

    IntPair getRenderer();

    void pause();

    void prepare();

    void prepareAsync();

    void release();

    void reset();

    void rewind();

    void setCompletionListener(PlayerResetListener listener);

    void setDataSource(String dataSource);

    void setErrorListener(ErrorListener listener);

    void setFirstFrameListener(PlayerCompletionListener listener);

    void setLooping(boolean looping);

    void setPreparedListener(PreparedListener listener);

    void setSurface(Surface surface);

    void start();

    void stop();

    /**
     * Declares no methods. CompletionForwarder casts it to PlayerResetListener before calling it.
     */
    public interface CompletionListener {
    }

    public interface ErrorListener {
        /**
         * ErrorForwarder fills what and extra from MediaPlayer and passes an empty message.
         */
        void onError(int what, int extra, String message);
    }

    /**
     * Declares nothing, so InfoForwarder casts it to PlayerCompletionListener to signal the first
     * rendered frame.
     */
    public interface FirstFrameListener {
    }

    public interface PreparedListener {
        void onPrepared();
    }
}
