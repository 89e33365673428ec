// Stand-in for XXPermissions (com.hjq.permissions), which the registry here doesn't serve: asks Android for the
// permissions through the Activity (a headless Fragment receives the answer) and tells the callback the outcome.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.permission.special.ManageExternalStoragePermission;
import com.hjq.permissions.permission.special.NotificationServicePermission;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects permissions and answers at once when all are held. Otherwise it asks Android for the
 * missing ones through an added RequestFragment. Once Android answers, it sorts every permission
 * into granted and denied for the callback.
 */
public final class XXPermissions {
    private final Context context;
    private final ArrayList<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permissions(List<? extends IPermission> list) {
        permissions.addAll(list);
        return this;
    }

    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void request(OnPermissionCallback callback) {
        ArrayList<IPermission> missing = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!permission.isGranted(context)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = activityOf(context);
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            report(callback, false);
            return;
        }
        Set<String> names = new LinkedHashSet<>();
        for (IPermission permission : missing) {
            if (permission.getRequestName() != null) {
                names.add(permission.getRequestName());
            } else if (permission instanceof ManageExternalStoragePermission) {
                // A permission that has only a settings page is sent there. Unlike XXPermissions,
                // which reports after the user returns from that page, this stub does not wait for
                // the user to come back, so the permission counts as denied unless it was already
                // granted.
                activity.startActivity(((ManageExternalStoragePermission) permission).getSettingsIntent(activity));
            } else if (permission instanceof NotificationServicePermission) {
                activity.startActivity(((NotificationServicePermission) permission).getSettingsIntent(activity));
            }
        }
        if (names.isEmpty()) {
            report(callback, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.names = names.toArray(new String[0]);
        fragment.onAnswer = () -> report(callback, fragment.doNotAskAgain(activity));
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    private void report(OnPermissionCallback callback, boolean doNotAskAgain) {
        ArrayList<IPermission> granted = new ArrayList<>();
        ArrayList<IPermission> denied = new ArrayList<>();
        for (IPermission permission : permissions) {
            (permission.isGranted(context) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    /** Asks Android for the names once it is added, then removes itself. */
    public static final class RequestFragment extends Fragment {
        String[] names;
        Runnable onAnswer;
        private Map<String, Boolean> answer;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    answer = result;
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                    if (onAnswer != null) {
                        onAnswer.run();
                    }
                });

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names == null) {
                // Recreated by the system after the request's owner is gone: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(names);
        }

        /** True when a name was denied and Android will show no more dialog for it. */
        boolean doNotAskAgain(@NonNull Activity activity) {
            if (answer == null) {
                return false;
            }
            for (Map.Entry<String, Boolean> entry : answer.entrySet()) {
                if (!entry.getValue() && !activity.shouldShowRequestPermissionRationale(entry.getKey())) {
                    return true;
                }
            }
            return false;
        }
    }
}
