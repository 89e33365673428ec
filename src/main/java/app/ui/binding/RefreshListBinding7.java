/*
 * Inflates the refresh_list layout, whose LinearLayout root wraps an XRefreshRecyclerView. inflate
 * finds that one child by id and throws NullPointerException with its name if it is absent. The
 * root is private and reached through getRootView.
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

public final class RefreshListBinding7 {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final XRefreshRecyclerView refreshRecyclerView;

    private RefreshListBinding7(@NonNull LinearLayout rootView, @NonNull XRefreshRecyclerView refreshRecyclerView) {
        this.rootView = rootView;
        this.refreshRecyclerView = refreshRecyclerView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * The parent may be null. It is passed with attachToRoot false, so it only supplies
     * LayoutParams, and the caller must add the returned root view itself.
     */
    @NonNull
    public static RefreshListBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        View rootView = inflater.inflate(R.layout.refresh_list, parent, false);
        int id;
        missingId: {
            // The root is cast before the lookup, so a non-LinearLayout root throws
            // ClassCastException first.
            LinearLayout rootView1 = (LinearLayout) rootView;

            id = R.id.refresh_recycler_view;
            XRefreshRecyclerView refreshRecyclerView = (XRefreshRecyclerView) ViewFinder.findViewById(R.id.refresh_recycler_view, rootView);
            if (refreshRecyclerView == null) {
                break missingId;
            }

            return new RefreshListBinding7(rootView1, refreshRecyclerView);
        }
        // The only id that can reach here is refresh_recycler_view, reported in package:id/name
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
