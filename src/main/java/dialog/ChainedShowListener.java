/*
 * Fans one show event out to two receivers: the wrapped base dialog's own onShow runs first, then
 * the supplied listener, both given the same DialogInterface.
 */
package dialog;

import android.content.DialogInterface;

import com.github.gzuliyujiang.dialog.BaseDialog;

public final class ChainedShowListener implements DialogInterface.OnShowListener {
    public final BaseDialog dialog;
    public final DialogInterface.OnShowListener listener;

    public ChainedShowListener(BaseDialog dialog, DialogInterface.OnShowListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int ignored = BaseDialog.c;
        this.dialog.onShow(dialog);
        // Runs after the dialog has already handled the event; a null listener would throw here.
        this.listener.onShow(dialog);
    }
}
