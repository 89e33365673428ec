/*
 * Runnable that cancels any current toast and shows the string for the stored resource id,
 * resolved through the activity when it runs.
 */
package app.chat.message;

import com.hjq.toast.Toaster;
import com.veldevio.sirius.ui.base.BaseActivity;

public final class ToastRunnable implements Runnable {
    public final BaseActivity activity;
    public final int messageResId;

    public ToastRunnable(BaseActivity activity, int messageResId) {
        this.activity = activity;
        this.messageResId = messageResId;
    }

    @Override
    public final void run() {
        Toaster.cancel();
        Toaster.show(this.activity.getString(this.messageResId));
    }
}
