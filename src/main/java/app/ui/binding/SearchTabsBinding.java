/*
 * Inflates the search_tabs layout and binds it: inflate builds the view tree with no parent, looks
 * up five required children by id, and returns a holder exposing them plus the root through
 * getRoot. Lookups stop at the first absent child, which becomes a NullPointerException carrying
 * that child's resource name. This holder keeps the root, cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.SearchLayout;

import views.ViewFinder;

public final class SearchTabsBinding {
    /**
     * The inflated root, reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final SearchLayout searchLayout;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private SearchTabsBinding(@NonNull LinearLayout linearLayout,
                                      @NonNull AppCompatImageView appCompatImageView,
                                      @NonNull AppCompatImageView appCompatImageView2,
                                      @NonNull SearchLayout searchLayout,
                                      @NonNull TabLayout tabLayout,
                                      @NonNull ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.backIcon = appCompatImageView;
        this.searchIcon = appCompatImageView2;
        this.searchLayout = searchLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchTabsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the tree unattached and without parent
        // layout params, so the caller must add getRoot to a hierarchy itself.
        View inflate = layoutInflater.inflate(R.layout.search_tabs, null, false);
        int i = R.id.image_one_2;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.image_one_2, inflate);
        if (appCompatImageView != null) {
            i = R.id.app_compat_image_view2_2;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(R.id.app_compat_image_view2_2, inflate);
            if (appCompatImageView2 != null) {
                i = R.id.ly_search;
                SearchLayout searchLayout = (SearchLayout) ViewFinder.findChildViewById(R.id.ly_search, inflate);
                if (searchLayout != null) {
                    i = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tab_layout, inflate);
                    if (tabLayout != null) {
                        i = R.id.view_pager;
                        ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(R.id.view_pager, inflate);
                        if (viewPager2 != null) {
                            // The root is cast only after all five children are found; the view
                            // from image_one_2 becomes backIcon and the one from
                            // app_compat_image_view2_2 becomes searchIcon.
                            return new SearchTabsBinding((LinearLayout) inflate, appCompatImageView, appCompatImageView2, searchLayout, tabLayout, viewPager2);
                        }
                    }
                }
            }
        }
        // i names the failing id; for example, if tab_layout is absent, view_pager is never
        // searched and the message carries the tab_layout resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
