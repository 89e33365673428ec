/*
 * Inflates the fragment_pager layout against an optional parent and binds its animation view, tab
 * strip and pager. Lookups run in nesting order and stop at the first missing child, whose
 * resource name goes into a NullPointerException. On success, every field of the binding is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class FragmentPagerBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentPagerBinding(@NonNull RelativeLayout rootView, @NonNull LottieAnimationView animationView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        int id;
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from that parent while leaving the root detached, so the caller must add it. A null
        // parent is allowed.
        View root = inflater.inflate(R.layout.fragment_pager, parent, false);
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildView(R.id.animation_view_2, root);
        if (animationView != null) {
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(R.id.tab_layout, root);
            if (tabLayout != null) {
                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(R.id.view_pager, root);
                if (viewPager != null) {
                    // The cast assumes the layout's root is a RelativeLayout; any other root type
                    // throws ClassCastException.
                    return new FragmentPagerBinding((RelativeLayout) root, animationView, tabLayout, viewPager);
                } else {
                    id = R.id.view_pager;
                }
            } else {
                id = R.id.tab_layout;
            }
        } else {
            id = R.id.animation_view_2;
        }
        // Reached only from an else branch, so id names the first view whose lookup returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
