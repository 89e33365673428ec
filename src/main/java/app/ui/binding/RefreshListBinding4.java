package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

/**
 * Binding class for refresh recycler view layout.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to views
 * in the refresh list layout.
 */
public final class RefreshListBinding4 {
    
    /**
     * Root layout container
     */
    @NonNull
    private final RelativeLayout rootLayout;
    
    /**
     * Refresh recycler view for the list.
     */
    @NonNull
    public final XRefreshRecyclerView recyclerView;
    
    private RefreshListBinding4(@NonNull RelativeLayout relativeLayout,
                                @NonNull XRefreshRecyclerView xRefreshRecyclerView) {
        this.rootLayout = relativeLayout;
        this.recyclerView = xRefreshRecyclerView;
    }
    
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
    
    /**
     * Inflates refresh_list without attaching it; parent, when given, only supplies LayoutParams
     * for the root. The root is cast before the list is checked, so a wrong root type fails with
     * ClassCastException even when the list is missing. A missing list raises a
     * NullPointerException naming R.id.list.
     */
    @NonNull
    public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent) {
        // Inflate the layout XML without attaching it to the parent
        View root = inflater.inflate(R.layout.refresh_list, parent, false);
        
        // Cast to RelativeLayout for root view
        RelativeLayout relativeLayout = (RelativeLayout) root;
        
        // Find and bind XRefreshRecyclerView
        XRefreshRecyclerView xRefreshRecyclerView = ViewFinder.find(R.id.list, root);
        if (xRefreshRecyclerView == null) {
            String missingResourceName = root.getResources().getResourceName(R.id.list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }
        
        // Return the new binding instance
        return new RefreshListBinding4(relativeLayout, xRefreshRecyclerView);
    }
}
