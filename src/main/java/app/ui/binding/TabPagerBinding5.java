/*
 * Inflates activity_tab_pager_x with no parent and binds the back and more buttons, the tab strip
 * and the ViewPager2. inflate checks each ID in a fixed order, recording the current one so the
 * first missing view can be named, and builds the binding only when all are present. The top
 * action bar is required but not kept, and the inflated RelativeLayout is returned through
 * getRoot.
 */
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

public final class TabPagerBinding5 {
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final AppCompatImageView backButton;
    
    @NonNull
    public final AppCompatImageView moreButton;
    
    @NonNull
    public final TabLayout tabLayout;
    
    @NonNull
    public final ViewPager2 viewPager;

    private TabPagerBinding5(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView moreButton, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding5 inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the view is returned unattached for the caller to
        // place.
        View root = inflater.inflate(R.layout.activity_tab_pager_x, null, false);
        // Updated before every lookup, so after a failure it holds the missing view's ID.
        int id;
        missingId: {
            id = R.id.back_button;
            AppCompatImageView backButton = ViewFinder.findView(R.id.back_button, root);
            if (backButton != null) {
                id = R.id.more_button;
                AppCompatImageView moreButton = ViewFinder.findView(R.id.more_button, root);
                if (moreButton != null) {
                    // top_action_bar is a presence check only: its absence throws, but no field
                    // holds it.
                    id = R.id.top_action_bar;
                    LinearLayout topActionBar = ViewFinder.findView(R.id.top_action_bar, root);
                    if (topActionBar != null) {
                        id = R.id.tab_layout;
                        TabLayout tabLayout = ViewFinder.findView(R.id.tab_layout, root);
                        if (tabLayout != null) {
                            id = R.id.view_pager;
                            ViewPager2 viewPager = ViewFinder.findView(R.id.view_pager, root);
                            if (viewPager != null) {
                                // Requires the inflated root to be a RelativeLayout; another type
                                // throws ClassCastException.
                                return new TabPagerBinding5((RelativeLayout) root, backButton, moreButton, tabLayout, viewPager);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, a missing view_pager gives "Missing required view with ID:
        // com.veldevio.sirius:id/view_pager".
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
