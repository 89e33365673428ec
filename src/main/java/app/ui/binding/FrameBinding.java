/*
 * Inflates R.layout.frame and binds its FrameLayout child plus an included empty-state section,
 * whose view is handed to EmptyStateBinding.bind. The ConstraintLayout root stays private behind
 * getRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class FrameBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final EmptyStateBinding bar;

    private FrameBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frame,
            @NonNull EmptyStateBinding bar) {
        this.rootView = rootView;
        this.frame = frame;
        this.bar = bar;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the detached layout root. The caller adds
        // getRootView to a hierarchy, and the root's XML layout params are not applied against any
        // parent.
        View rootView = inflater.inflate(R.layout.frame, null, false);
        int id;
        missingId:
        {
            id = R.id.frame;
            FrameLayout frame = ViewFinder.findChild(R.id.frame, rootView);
            if (frame != null) {
                id = R.id.emptyState;
                View bar = ViewFinder.findChild(R.id.emptyState, rootView);
                if (bar != null) {
                    EmptyStateBinding includedBar = EmptyStateBinding.bind(bar);
                    // The root is cast to ConstraintLayout only here, after both lookups pass, so
                    // another root class fails with ClassCastException rather than the
                    // missing-view error.
                    return new FrameBinding((ConstraintLayout) rootView, frame, includedBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
