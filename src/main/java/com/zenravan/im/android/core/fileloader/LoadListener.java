/*
 * Receives load progress and reports whether it wants calls on the UI thread.
 */
package com.zenravan.im.android.core.fileloader;

import androidx.annotation.NonNull;

public interface LoadListener {
    void onProgress(int type, int progress, @NonNull String key, @NonNull String url, Exception e);

    boolean notifyOnUiThread();
}
