/*
 * Inflates the dialog_loading layout and wraps its root and its content frame in one object, so
 * callers get typed view references without doing their own lookups. If the frame is missing,
 * inflation throws an exception instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class DialogLoadingBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container until someone adds
        // it to one.
        View root = inflater.inflate(R.layout.dialog_loading, null, false);
        FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildView(R.id.content_frame, root);
        if (contentFrame != null) {
            return new DialogLoadingBinding((LinearLayout) root, contentFrame);
        }
        // The message names the missing view by its resource name rather than its integer id.
        String missingId = root.getResources().getResourceName(R.id.content_frame);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
