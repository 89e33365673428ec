/*
 * Applies one media upload update to the activity. A non-null message goes to onMediaUrlSelected
 * after onReturnToMain, a non-null error goes to showErrorMessage after onReturnToMain, and with
 * both null a loading dialog shows the progress text.
 */
package app.chat.message;

import androidx.core.content.ContextCompat;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity;

public final class UploadProgressRunnable implements Runnable {
    public final String message;
    public final BaseMediaUploadActivity activity;
    public final Exception error;
    public final int progress;

    public UploadProgressRunnable(String message, BaseMediaUploadActivity activity, Exception error, int progress) {
        this.message = message;
        this.activity = activity;
        this.error = error;
        this.progress = progress;
    }

    @Override
    public final void run() {
        String message = this.message;
        BaseMediaUploadActivity activity = this.activity;
        // message is checked first, so when both message and error are set, the error is ignored.
        if (message != null) {
            activity.onReturnToMain();
            activity.onMediaUrlSelected(message);
        } else {
            Exception error = this.error;
            if (error != null) {
                activity.onReturnToMain();
                activity.showErrorMessage(error);
            } else {
                StringBuilder builder = new StringBuilder();
                String uploadProgress = ContextCompat.getString(activity, R.string.upload_progress);
                // Example: progress 75 gives the upload_progress string followed by "75%".
                builder.append(uploadProgress).append(this.progress).append('%');
                String msg = builder.toString();
                BaseActivity.showLoadingDialog(activity, msg, 1);
            }
        }

    }
}
