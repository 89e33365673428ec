/*
 * When a media scan finishes, logs the reported path and Uri under the tag ImageSaveUtils and does
 * nothing else.
 */
package app.glide.options;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class VideoAlbumScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Log.d("ImageSaveUtils", "saveVideoToAlbum: " + str + " " + uri);
    }
}
