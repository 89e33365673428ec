/*
 * Fans one dismiss event out to two receivers: the wrapped base dialog's own onDismiss runs first,
 * then the supplied listener, both given the same DialogInterface.
 */
package dialog;

import android.content.DialogInterface;

import com.github.gzuliyujiang.dialog.BaseDialog;

public final class ChainedDismissListener implements DialogInterface.OnDismissListener {
    public final BaseDialog dialog;
    public final DialogInterface.OnDismissListener listener;

    public ChainedDismissListener(BaseDialog dialog, DialogInterface.OnDismissListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int ignored = BaseDialog.c;
        this.dialog.onDismiss(dialog);
        // Runs after the dialog has already handled the event; a null listener would throw here.
        this.listener.onDismiss(dialog);
    }
}
