/*
 * Inflates the constraint_recycler layout and exposes its ConstraintLayout root through getRoot
 * and its RecyclerView as a field, throwing a NullPointerException that names recycler_view when
 * that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.veldevio.sirius.R;

public final class ConstraintRecyclerBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;

    private ConstraintRecyclerBinding(@NonNull ConstraintLayout root,
                                      @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup container) {
        // attachToRoot is false, so the container only shapes the root's layout parameters and the
        // caller must add getRoot() to a parent itself.
        View rootView = inflater.inflate(R.layout.constraint_recycler, container, false);
        RecyclerView recyclerView = (RecyclerView) views.ViewFinder.findChildView(R.id.recycler_view, rootView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.recycler_view));
        }
        // The root must be a ConstraintLayout or this cast throws ClassCastException, after the
        // RecyclerView lookup has already passed.
        return new ConstraintRecyclerBinding((ConstraintLayout) rootView, recyclerView);
    }
}
