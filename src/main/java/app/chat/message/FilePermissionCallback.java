/*
 * Permission result handler for picking files: only a full grant passes the stored file list to
 * the fragment's pickMedia, while a partial grant or any denial, permanent or not, shows the
 * file_permission_denied message.
 */
package app.chat.message;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.IMFileFormat;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class FilePermissionCallback implements OnPermissionCallback {
    final BaseMediaPickFragment fragment;
    final List<IMFileFormat> files;

    FilePermissionCallback(BaseMediaPickFragment fragment, List<? extends IMFileFormat> files) {
        this.fragment = fragment;
        // Unchecked cast; the caller's list object itself is kept, not a copy.
        this.files = (List<IMFileFormat>) files;
    }

    @Override
    public void onGranted(ArrayList a, boolean all) {
        BaseMediaPickFragment fragment = this.fragment;
        if (all) {
            fragment.pickMedia(files);
            return;
        }
        fragment.showMessageRes(R.string.file_permission_denied);
    }

    @Override
    public void onDenied(ArrayList a, boolean never) {
        this.fragment.showMessageRes(R.string.file_permission_denied);
    }
}
