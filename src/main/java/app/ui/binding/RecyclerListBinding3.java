/*
 * Inflates the recycler_list3 layout and exposes its LinearLayout root and an XRefreshRecyclerView
 * child, throwing a NullPointerException that names recycler_view_6 when that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

public final class RecyclerListBinding3 {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final XRefreshRecyclerView recyclerView;

    private RecyclerListBinding3(@NonNull LinearLayout root, @NonNull XRefreshRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup container) {
        // attachToRoot is false, so container only informs the root's layout parameters and the
        // caller attaches getRoot() itself.
        View rootView = inflater.inflate(R.layout.recycler_list3, container, false);
        // The root is cast before the child lookup, so a non-LinearLayout root throws
        // ClassCastException even when recycler_view_6 exists.
        LinearLayout rootLayout = (LinearLayout) rootView;
        XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) views.ViewFinder.findChildView(R.id.recycler_view_6, rootView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " +
                rootView.getResources().getResourceName(R.id.recycler_view_6));
        }
        return new RecyclerListBinding3(rootLayout, recyclerView);
    }
}
