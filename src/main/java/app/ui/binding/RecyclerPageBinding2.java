/*
 * Inflates the recycler page layout and exposes the LinearLayout root and its
 * XRefreshRecyclerView. inflate does not attach the root to the given parent.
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

public final class RecyclerPageBinding2 {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final XRefreshRecyclerView recyclerList;

    private RecyclerPageBinding2(@NonNull LinearLayout root,
            @NonNull XRefreshRecyclerView recyclerList) {
        this.root = root;
        this.recyclerList = recyclerList;
    }

    @NonNull
    public final LinearLayout getRoot() {
        return root;
    }

    /**
     * The root cast runs before any lookup, so a root of the wrong type throws ClassCastException
     * before a missing recycler ID could be reported. parent may be null; when it is set, it only
     * supplies layout parameters for the root.
     */
    @NonNull
    public static RecyclerPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.recycler_page2, parent, false);
        LinearLayout rootLayout = (LinearLayout) rootView;
        int id;
        missingId: {
            id = R.id.recycler_list;
            XRefreshRecyclerView recyclerList = (XRefreshRecyclerView) ViewFinder.findView(id, rootView);
            if (recyclerList == null) {
                break missingId;
            }

            return new RecyclerPageBinding2(rootLayout, recyclerList);
        }
        // Reached only when the recycler lookup returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
