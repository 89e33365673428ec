/*
 * Permission result handler for camera capture in an upload activity: only a full grant calls the
 * static BaseMediaUploadActivity.openCameraForMedia with the activity and the stored file list,
 * while a partial grant or any denial shows the media_permission_denied toast.
 */
package app.chat.message;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity;
import com.zenravan.im.android.core.IMFileFormat;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class MediaUploadPermissionCallback implements OnPermissionCallback {
    final BaseMediaUploadActivity activity;
    final List<IMFileFormat> files;

    MediaUploadPermissionCallback(BaseMediaUploadActivity activity, List<? extends IMFileFormat> files) {
        this.activity = activity;
        // Unchecked cast; the caller's list object is kept and read only when permission is
        // granted.
        this.files = (List<IMFileFormat>) files;
    }

    @Override
    public void onGranted(ArrayList arrayList, boolean all) {
        BaseMediaUploadActivity activity = this.activity;
        if (all) {
            BaseMediaUploadActivity.openCameraForMedia(activity, files);
            return;
        }
        activity.showToastByResId(R.string.media_permission_denied);
    }

    @Override
    public void onDenied(ArrayList arrayList, boolean never) {
        this.activity.showToastByResId(R.string.media_permission_denied);
    }
}
