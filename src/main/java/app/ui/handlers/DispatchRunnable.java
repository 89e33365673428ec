/*
 * Runs one of three deferred actions picked by kind, casting the stored target to the type that
 * action needs. Kinds 0 and 1 call post-run hooks on a group search screen and a calling layout.
 * Any other kind writes the ART profile through androidx ProfileInstaller, using the target as a
 * Context.
 */
package app.ui.handlers;

import android.content.Context;

import com.veldevio.sirius.ui.call.layout.CallingInfoLayout;
import com.veldevio.sirius.ui.group.GroupSearchActivity;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                GroupSearchActivity.onPostRun((GroupSearchActivity) obj);
                break;
            case 1:
                CallingInfoLayout.onPostRun((CallingInfoLayout) obj);
                break;
            default:
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) obj);
                break;
        }
    }
}
