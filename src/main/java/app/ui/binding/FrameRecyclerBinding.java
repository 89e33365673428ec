package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * rootView is a public field with no getter.
 */
public final class FrameRecyclerBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Casts the root to FrameLayout before the lookup, so a wrong root type throws
     * ClassCastException before recycler_view is checked.
     */
    @NonNull
    public static FrameRecyclerBinding bind(@NonNull View rootView) {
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

            return new FrameRecyclerBinding(rootView1, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
