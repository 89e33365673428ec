/*
 * Inflates the recycler page layout and binds its one refreshable list, exposing the LinearLayout
 * root through getRoot. If the list with ID recycler_view is absent, inflate throws with that ID's
 * resource name.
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
 * 带可刷新列表的页面 ViewBinding。
 */
public final class RecyclerPageBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XRefreshRecyclerView recyclerView;

    private RecyclerPageBinding(@NonNull LinearLayout rootView
                                , @NonNull XRefreshRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater
                                                , @Nullable ViewGroup parent) {
        // parent is used only with attachToRoot false, so the view is not added to it; a null
        // parent is accepted.
        View rootView = inflater.inflate(R.layout.fragment_recycler_page, parent, false);
        int id;

        id = R.id.recycler_view;
        XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) ViewFinder.findView(id, rootView);

        if (recyclerView != null) {
            // The root is cast to LinearLayout only after the list has been found.
            return new RecyclerPageBinding((LinearLayout) rootView, recyclerView);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
