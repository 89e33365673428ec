/*
 * Permission result handler for taking a photo: a full grant calls the fragment's takePhoto with
 * the stored file list, while a partial grant or any denial, permanent or not, shows
 * media_permission_denied instead.
 */
package app.chat.message;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.IMFileFormat;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class MediaPermissionCallback implements OnPermissionCallback {
    final BaseMediaPickFragment fragment;
    final List<IMFileFormat> files;

    MediaPermissionCallback(BaseMediaPickFragment fragment, List<? extends IMFileFormat> files) {
        this.fragment = fragment;
        // Unchecked cast; the caller's list object is kept as is.
        this.files = (List<IMFileFormat>) files;
    }

    @Override
    public void onGranted(ArrayList a, boolean all) {
        BaseMediaPickFragment fragment = this.fragment;
        if (all) {
            fragment.takePhoto(files);
            return;
        }
        fragment.showMessageRes(R.string.media_permission_denied);
    }

    @Override
    public void onDenied(ArrayList a, boolean never) {
        this.fragment.showMessageRes(R.string.media_permission_denied);
    }
}
