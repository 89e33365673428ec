/*
 * Upload error callback that moves each report onto the UI thread as a ProgressToastRunnable,
 * using code as its progress value.
 */
package app.chat.message;

import appendix.UploadErrorCallback;

public final class ViewModelHandlers implements UploadErrorCallback {
	final BaseMediaPickFragment fragment;

	ViewModelHandlers(BaseMediaPickFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void reportError(int code, String message, Exception exception) {
		final BaseMediaPickFragment fragment = this.fragment;
		fragment.requireActivity().runOnUiThread(new ProgressToastRunnable(message, fragment, exception, code));
	}
}
