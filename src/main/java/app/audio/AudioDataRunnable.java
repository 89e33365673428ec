/*
 * Captures an audio callback and its arguments so that the call can run later. run hands the
 * stored URL, offset, volume and status to the callback.
 */
package app.audio;

import com.zenravan.im.android.ui.protocol.AudioCallback;
import com.zenravan.im.android.ui.protocol.AudioStatus;

public final class AudioDataRunnable implements Runnable {
    public final AudioCallback callback;
    public final String audioUrl;
    public final long offset;
    public final double volume;
    public final AudioStatus status;

    public AudioDataRunnable(AudioCallback callback, String audioUrl, long offset, double volume, AudioStatus status) {
        this.callback = callback;
        this.audioUrl = audioUrl;
        this.offset = offset;
        this.volume = volume;
        this.status = status;
    }

    @Override public void run() {
        // The long offset is narrowed to int, which keeps only its low 32 bits.
        callback.audioData(audioUrl, (int)offset, volume, status);
    }
}
