/*
 * Binds a FrameLayout root holding a RecyclerView and a footer view. bind casts the root, finds
 * both children by id, and throws NullPointerException naming the first id whose lookup returns
 * null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class FrameRecyclerFooterBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View footerView;

    private FrameRecyclerFooterBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View footerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }

    /**
     * The root is cast to FrameLayout before any lookup, so a root of another class fails with
     * ClassCastException before any child is looked up.
     */
    @NonNull
    public static FrameRecyclerFooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            FrameLayout rootView1;
            rootView1 = (FrameLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewById(R.id.recycler_view, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // The footer is kept as a plain View, so any view class under view_footer is accepted.
            id = R.id.view_footer;
            View footerView = ViewFinder.findViewById(R.id.view_footer, rootView);
            if (footerView == null) {
                break missingId;
            }

            return new FrameRecyclerFooterBinding(rootView1, recyclerView, footerView);
        }
        // id holds either recycler_view or view_footer, whichever lookup failed, and it is
        // reported by resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
