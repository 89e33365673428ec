/*
 * Maps a location permission result to a status for handleLocationStatus: 1 when all permissions
 * are granted, 0 on a partial grant or an ordinary denial, and -1 when the denial is permanent.
 */
package app.chat.message;

import java.util.ArrayList;

import com.hjq.permissions.OnPermissionCallback;

public final class ListPermissionCallback implements OnPermissionCallback {
    final BaseLocationFragment fragment;

    ListPermissionCallback(BaseLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(ArrayList arrayList, boolean all) {
        BaseLocationFragment fragment = this.fragment;
        // all is false when only some of the requested permissions were granted.
        if (all) {
            fragment.handleLocationStatus(1);
            return;
        }
        fragment.handleLocationStatus(0);
    }

    @Override
    public void onDenied(ArrayList arrayList, boolean neverAskAgain) {
        int status = neverAskAgain ? -1 : 0;
        this.fragment.handleLocationStatus(status);
    }
}
