package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * Binding class for tab pager layout.
 * 
 * This class implements the ViewBinding pattern to provide type-safe access to views
 * in the tab pager layout.
 * 
 * Tab pager features:
 * - TabLayout for tab navigation
 * - ViewPager2 for swipeable content
 * - Image view
 */
public final class TabPagerBinding3 {
    
    /**
     * Root layout container for the tab pager
     */
    @NonNull
    private final RelativeLayout rootLayout;
    
    /**
     * Image view in the tab pager layout
     */
    @NonNull
    public final AppCompatImageView imageView;
    
    /**
     * Tab layout for tab navigation
     */
    @NonNull
    public final TabLayout tabLayout;
    
    /**
     * ViewPager2 for swipeable tab content.
     */
    @NonNull
    public final ViewPager2 pager;
    
    private TabPagerBinding3(@NonNull RelativeLayout rootLayout,
                             @NonNull AppCompatImageView imageView,
                             @NonNull TabLayout tabLayout,
                             @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }
    
    /**
     * Returns the inflated root, which inflate does not attach to any parent.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
    
    /**
     * Inflates main_tab_pager and binds it. With a null parent, the root element's layout_*
     * attributes produce no LayoutParams, so the container the caller adds the root to supplies
     * them.
     */
    @NonNull
    public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.main_tab_pager, null, false);
        // Set only on the failure branches. The lookup order image_view, linear_layout,
        // tab_layout, pager decides which ID is reported when several are missing.
        int id;
        AppCompatImageView appCompatImageView = ViewFinder.find(R.id.image_view, root);
        if (appCompatImageView != null) {
            // LinearLayout is required but not kept in the binding
            LinearLayout linearLayout = ViewFinder.find(R.id.linear_layout, root);
            if (linearLayout != null) {
                // Find and bind tab layout
                TabLayout tabLayout = ViewFinder.find(R.id.tab_layout, root);
                if (tabLayout != null) {
                    // Find and bind view pager
                    ViewPager2 pager = ViewFinder.find(R.id.pager, root);
                    // The root cast happens only after all four lookups pass; a root of another
                    // type fails with ClassCastException.
                    if (pager != null) {
                        // Return the new binding instance
                        return new TabPagerBinding3(
                            (RelativeLayout) root,
                            appCompatImageView,
                            tabLayout,
                            pager
                        );
                    }
                    id = R.id.pager;
                } else {
                    id = R.id.tab_layout;
                }
            } else {
                id = R.id.linear_layout;
            }
        } else {
            id = R.id.image_view;
        }
        String missingResourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
