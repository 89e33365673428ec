/*
 * Inflates the toolbar_recycler layout, a LinearLayout holding an included toolbar and a
 * refreshable list, and returns a holder for them. inflate looks up the included view, binds it
 * through ToolbarBinding.bind and then finds the list. The first missing ID becomes the
 * NullPointerException message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

public final class ToolbarRecyclerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final XRefreshRecyclerView recyclerView;

    private ToolbarRecyclerBinding(
            @NonNull LinearLayout rootView,
            @NonNull ToolbarBinding toolbarLayout,
            @NonNull XRefreshRecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent, so the caller attaches getRoot() and the root
        // gets no parent LayoutParams.
        View rootView = inflater.inflate(R.layout.toolbar_recycler, null, false);
        int id;
        missingId: {
            id = R.id.included_layout;
            View toolbarLayout = views.ViewFinder.findChildViewById(id, rootView);
            if (toolbarLayout == null) {
                break missingId;
            }
            // This runs before the list lookup, so a fault inside the toolbar throws from
            // ToolbarBinding.bind and names one of its IDs, not recycler_view_10.
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

            id = R.id.recycler_view_10;
            XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) views.ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            return new ToolbarRecyclerBinding((LinearLayout) rootView, binding_toolbarLayout,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
