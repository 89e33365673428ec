/*
 * Binds a call message row by finding its icon and text view under the root and keeping typed
 * references to them. bind either returns both or throws, naming the missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * A call message: the call icon and its text (duration or outcome).
 */
public final class CallMsgBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView text;

    private CallMsgBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallMsgBinding bind(@NonNull View rootView) {
        int id;
        // icon is tried before text, so if both are absent the exception names icon. id is updated
        // before each lookup, so the thrown message matches the lookup that failed.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewFinder.findChildViewById(id, rootView);
            if (icon == null) {
                break missingId;
            }
            id = R.id.text;
            AppCompatTextView text = ViewFinder.findChildViewById(id, rootView);
            if (text == null) {
                break missingId;
            }
            // The root must be a LinearLayout.
            return new CallMsgBinding((LinearLayout) rootView, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
