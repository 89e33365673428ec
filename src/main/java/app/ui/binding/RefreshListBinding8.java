/*
 * Inflates the refresh_list layout against an optional parent without attaching it. It then binds
 * the single refresh_recycler_view child into a holder whose root is the inflated LinearLayout. A
 * missing recycler child ends the method with a NullPointerException that names that resource.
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

public final class RefreshListBinding8 {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final XRefreshRecyclerView recyclerView;

    private RefreshListBinding8(@NonNull LinearLayout linearLayout, @NonNull XRefreshRecyclerView xRefreshRecyclerView) {
        this.rootView = linearLayout;
        this.recyclerView = xRefreshRecyclerView;
    }

    @NonNull
    public static RefreshListBinding8 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // The parent, if given, only supplies layout parameters, because attachToRoot is false.
        // The caller still has to add the root to a hierarchy.
        View inflate = layoutInflater.inflate(R.layout.refresh_list, viewGroup, false);
        // This cast runs before the child lookup. A root that is not a LinearLayout therefore
        // fails with ClassCastException before any missing-view check.
        LinearLayout linearLayout = (LinearLayout) inflate;
        XRefreshRecyclerView xRefreshRecyclerView = (XRefreshRecyclerView) ViewFinder.findChild(R.id.refresh_recycler_view, inflate);
        if (xRefreshRecyclerView != null) {
            return new RefreshListBinding8((LinearLayout) inflate, xRefreshRecyclerView);
        }
        // Only one child is required, so the id is named directly without a tracking variable.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.refresh_recycler_view)));
    }

    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
