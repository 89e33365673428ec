/*
 * Declares the fragment operations a host exposes, typed to its activity, so callers can depend on
 * this interface instead of a concrete fragment.
 */
package ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import launcher.ActivityLauncher;

public interface FragmentHost<A extends Activity> extends ActivityLauncher {

    A getActivity();

    Bundle getArguments();

    boolean isAdded();

    boolean isRemoving();

    /**
     * Request codes are annotated to the range 1 to 0xFFFF, the same as for
     * startActivityForResult.
     */
    void requestPermissions(@NonNull String[] permissions, @IntRange(from = 1, to = 0xFFFF) int requestCode);

    void setArguments(Bundle args);

    void setRetainInstance(boolean retained);

    @Override
    void startActivity(Intent intent);

    @Override
    void startActivityForResult(Intent intent, @IntRange(from = 1, to = 0xFFFF) int requestCode);
}
