/*
 * Receives a url's load progress as a percent and a done flag.
 */
package com.zenravan.im.android.core.glide;

public interface GlideProgressListener {
    void onLoadProgress(String url, boolean isDone, int percent);
}
