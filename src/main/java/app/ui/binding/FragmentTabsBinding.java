/*
 * Inflates the fragment_tabs layout and binds two image views, a tab strip and a pager under a
 * RelativeLayout root. Five children are searched in order, and the first one missing is reported
 * through a NullPointerException carrying its resource name. The button container is one of the
 * five but is not kept in the binding.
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

public final class FragmentTabsBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentTabsBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
        int id;
        // Inflated with no parent, so the root gets no layout params from a container until it is
        // added to one.
        View root = inflater.inflate(R.layout.fragment_tabs, null, false);
        AppCompatImageView imageOne = (AppCompatImageView) ViewFinder.findChildView(R.id.image_one_2, root);
        if (imageOne != null) {
            AppCompatImageView imageTwo = (AppCompatImageView) ViewFinder.findChildView(R.id.image_two_2, root);
            if (imageTwo != null) {
                // button_container must exist as a LinearLayout for inflation to succeed, even
                // though no field holds it.
                LinearLayout buttonContainer = (LinearLayout) ViewFinder.findChildView(R.id.button_container, root);
                if (buttonContainer != null) {
                    TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(R.id.tab_layout, root);
                    if (tabLayout != null) {
                        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(R.id.view_pager, root);
                        if (viewPager != null) {
                            // The cast assumes a RelativeLayout root; any other root type throws
                            // ClassCastException here, after all five lookups have passed.
                            return new FragmentTabsBinding((RelativeLayout) root, imageOne, imageTwo, tabLayout, viewPager);
                        } else {
                            id = R.id.view_pager;
                        }
                    } else {
                        id = R.id.tab_layout;
                    }
                } else {
                    // Example: if both images are found but button_container is not, id becomes
                    // button_container and the tab strip and pager are never searched.
                    id = R.id.button_container;
                }
            } else {
                id = R.id.image_two_2;
            }
        } else {
            id = R.id.image_one_2;
        }
        // Only reachable when some lookup failed. id then holds that view's resource, and the name
        // lookup turns it into readable text for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
