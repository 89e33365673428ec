/*
 * Inflates the list layout, a LinearLayout root holding one refreshable recycler view, and exposes
 * both: the root through getRoot and the list as recyclerView. inflate throws naming recycler_view
 * if the layout lacks it.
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

import views.ViewFinder;

/**
 * 列表框架
 */
public final class ListRecyclerBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final XRefreshRecyclerView recyclerView;

    private ListRecyclerBinding(@NonNull LinearLayout root,                              @NonNull XRefreshRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent) {
        // attachToRoot is false. Parent, which may be null, only supplies layout parameters, and
        // the caller adds getRoot() to a container itself.
        View view = inflater.inflate(R.layout.list_recycler, parent, false);
        int id;
        missingId: {
            // The root is cast before the lookup, so a root that is not a LinearLayout throws
            // ClassCastException even if recycler_view exists.
            LinearLayout rootLayout = (LinearLayout) view;
            id = R.id.recycler_view;
            XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) ViewFinder.findView(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            return new ListRecyclerBinding(rootLayout,
                     recyclerView);
        }
        // Reached only by break; id still holds R.id.recycler_view here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
