package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.ui.component.layout.SearchLayout;

import views.ViewFinder;

/**
 * Inflates a search screen with back and search icons, a search layout, tabs and a pager.
 */
public final class SearchTabsBinding {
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
        // Inflated without a parent, so the XML root's layout params are not applied and the view
        // is not attached. Callers add getRoot() themselves.
        View inflate = layoutInflater.inflate(2131558464, null, false);
        int i = 2131362313;
        // The two icons are looked up in constructor order: this one becomes backIcon and the next
        // becomes searchIcon.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(2131362313, inflate);
        if (appCompatImageView != null) {
            i = 2131362322;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findChildViewById(2131362322, inflate);
            if (appCompatImageView2 != null) {
                i = 2131362630;
                SearchLayout searchLayout = (SearchLayout) ViewFinder.findChildViewById(2131362630, inflate);
                if (searchLayout != null) {
                    i = 2131363020;
                    TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(2131363020, inflate);
                    if (tabLayout != null) {
                        i = 2131363365;
                        ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(2131363365, inflate);
                        if (viewPager2 != null) {
                            // The root cast happens only after every lookup succeeds.
                            return new SearchTabsBinding((LinearLayout) inflate, appCompatImageView, appCompatImageView2, searchLayout, tabLayout, viewPager2);
                        }
                    }
                }
            }
        }
        // i names the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
