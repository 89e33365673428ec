/*
 * Inflates the x_refresh_list2 layout, a LinearLayout with an included toolbar and a refreshable
 * list, into a holder. inflate binds the included view with ToolbarBinding.bind, then finds the
 * list, throwing a NullPointerException with the first missing ID. getRoot returns the detached
 * root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

public final class XRefreshListBinding2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final XRefreshRecyclerView recyclerView;

    private XRefreshListBinding2(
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
    public static XRefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent LayoutParams and stays unattached.
        View rootView = inflater.inflate(R.layout.x_refresh_list2, null, false);
        int id;
        missingId: {
            id = R.id.included_layout;
            View toolbarLayout = views.ViewFinder.findChildViewById(id, rootView);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Exceptions from the toolbar binding pass straight through, ahead of the
            // recycler_view_10 check.
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

            id = R.id.recycler_view_10;
            XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) views.ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, and only after
            // both children are found.
            return new XRefreshListBinding2((LinearLayout) rootView, binding_toolbarLayout,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
