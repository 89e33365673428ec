/*
 * Inflates the recycler_frame2 layout, a FrameLayout holding one RecyclerView, and returns a
 * holder for both. It throws a NullPointerException naming recycler_view_5 if the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.veldevio.sirius.R;

public final class RecyclerFrameBinding2 {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerFrameBinding2(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerFrameBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // parent only lends LayoutParams; with attachToRoot false the caller still adds getRoot()
        // to a container itself.
        View rootView = inflater.inflate(R.layout.recycler_frame2, parent, false);
        int id;
        missingId: {
            id = R.id.recycler_view_5;
            RecyclerView recyclerView = (RecyclerView) views.ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after the list
            // lookup succeeds.
            return new RecyclerFrameBinding2((FrameLayout) rootView, recyclerView);
        }
        // With a single lookup, id can only hold recycler_view_5 when this line runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
