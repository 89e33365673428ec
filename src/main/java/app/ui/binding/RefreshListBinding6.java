/*
 * Inflates activity_refresh_list with no parent and binds its refreshable list and header bar,
 * wrapping the header in a nested ToolbarBinding. If either view is missing, inflate throws with
 * the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

public final class RefreshListBinding6 {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final XRefreshRecyclerView recyclerView;
    
    @NonNull
    public final ToolbarBinding headerBar;

    private RefreshListBinding6(@NonNull LinearLayout rootView, @NonNull XRefreshRecyclerView recyclerView, @NonNull ToolbarBinding headerBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.headerBar = headerBar;
    }

    @NonNull
    public final LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding6 inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller attaches getRoot(), for example as an activity's
        // content view.
        View root = inflater.inflate(R.layout.activity_refresh_list, null, false);
        int id;
        missingId: {
            id = R.id.recycler_view;
            XRefreshRecyclerView recyclerView = ViewFinder.findView(R.id.recycler_view, root);
            if (recyclerView != null) {
                id = R.id.header_bar;
                View headerBar = ViewFinder.findView(R.id.header_bar, root);
                if (headerBar != null) {
                    ToolbarBinding headerBinding = ToolbarBinding.bind(headerBar);
                    // The inflated root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new RefreshListBinding6((LinearLayout) root, recyclerView, headerBinding);
                }
            }
            break missingId;
        }
        // For example, a missing recycler_view gives "Missing required view with ID:
        // com.veldevio.sirius:id/recycler_view".
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
