package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

/**
 * Binding class for constraint layout list view.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to views
 * in the constraint list layout, which holds a refresh recycler view.
 */
public final class ConstraintListBinding {
    
    /**
     * Root layout container.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    
    /**
     * Refresh recycler view for the list.
     */
    @NonNull
    public final XRefreshRecyclerView recyclerView;
    
    private ConstraintListBinding(@NonNull ConstraintLayout root,
                                  @NonNull XRefreshRecyclerView xRefreshRecyclerView) {
        this.rootLayout = root;
        this.recyclerView = xRefreshRecyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates constraint_list without attaching it; parent, when given, only supplies
     * LayoutParams. recycler_list is required, and its absence raises a NullPointerException
     * naming that ID.
     */
    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.constraint_list, parent, false);
        XRefreshRecyclerView xRefreshRecyclerView = ViewFinder.find(R.id.recycler_list, root);
        if (xRefreshRecyclerView == null) {
            String missingResourceName = root.getResources().getResourceName(R.id.recycler_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        // The root cast comes after the list check, so a missing list is reported before a wrong
        // root type.
        return new ConstraintListBinding((ConstraintLayout) root, xRefreshRecyclerView);
    }
}
