/*
 * Deferred factory that creates a new THKVideoPlayerView for the stored activity on each invoke.
 * It keeps a reference to that activity for as long as the factory exists.
 */
package app.ui.media;

import com.veldevio.sirius.ui.preview.MediaPreviewActivity;
import com.zenravan.im.preview.player.THKVideoPlayerView;

public final class VideoPlayerFactory implements kotlin.jvm.functions.Function0 {
    public final MediaPreviewActivity activity;

    public VideoPlayerFactory(MediaPreviewActivity mediaPreviewActivity) {
        this.activity = mediaPreviewActivity;
    }

    @Override
    public final Object invoke() {
        return new THKVideoPlayerView(this.activity);
    }
}
