/*
 * Dismisses the wrapped bottom dialog when the Back key reaches the view it listens on, and
 * consumes that key.
 */
package dialog;

import android.view.KeyEvent;
import android.view.View;

import com.github.gzuliyujiang.dialog.BottomDialog;

public final class BackKeyListener implements View.OnKeyListener {
    public final BottomDialog dialog;

    public BackKeyListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int ignored = BottomDialog.e;
        // Any other key returns false, so the view and its window still handle it normally.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialog.dismiss();
        return true;
    }
}
