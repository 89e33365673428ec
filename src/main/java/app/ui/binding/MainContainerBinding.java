/*
 * Wraps a coordinator root and its content frame in typed fields; bind casts the given view itself
 * to CoordinatorLayout before any lookup, then requires one child by id and throws a
 * NullPointerException naming it when absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class MainContainerBinding {

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final FrameLayout contentFrame;

    private MainContainerBinding(@NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull FrameLayout frameLayout) {
        this.coordinatorRoot = coordinatorLayout;
        this.contentFrame = frameLayout;
    }

    @NonNull
    public static MainContainerBinding bind(@NonNull View view) {
        // This cast comes first, so a wrong root type fails with ClassCastException before the
        // content_frame check is reached.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        int i = R.id.content_frame;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.content_frame, view);
        if (frameLayout != null) {
            return new MainContainerBinding(coordinatorLayout, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
