/*
 * Applies one upload update to a media pick fragment on whatever thread runs it. A non-null
 * message is the finished result and wins over error, a non-null error ends loading and shows it,
 * and with both null the loading text shows progress.
 */
package app.chat.message;

import androidx.core.content.ContextCompat;
import com.veldevio.sirius.R;

public final class ProgressToastRunnable implements Runnable {
	public final String message;
	public final BaseMediaPickFragment fragment;
	public final Exception error;
	public final int progress;

	public ProgressToastRunnable(String message, BaseMediaPickFragment fragment, Exception error, int progress) {
		this.message = message;
		this.fragment = fragment;
		this.error = error;
		this.progress = progress;
	}

	@Override
	public final void run() {
		String message = this.message;
		BaseMediaPickFragment fragment = this.fragment;
		if (message != null) {
			fragment.dismissLoading();
			fragment.onUploadSuccess(message);
		} else {
			Exception error = this.error;
			if (error != null) {
				fragment.dismissLoading();
				fragment.showError(error);
			} else {
				// Example: progress 40 yields the upload_progress string followed by "40%".
				String msg = ContextCompat.getString(fragment.requireContext(), R.string.upload_progress) + this.progress + '%';
				fragment.showLoading(msg);
			}
		}
	}
}
