/*
 * Gives typed access to a TabLayout and a ViewPager2 under a LinearLayout root. bind finds both in
 * order, throws naming the first missing one, and keeps no root reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class TabPagerBinding6 {
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    private TabPagerBinding6(
            @NonNull TabLayout tabs,
            @NonNull ViewPager2 pager) {
        this.tabs = tabs;
        this.pager = pager;
    }

    @NonNull
    public static TabPagerBinding6 bind(@NonNull View rootView) {
        // Set before each lookup, so a missing pager makes the message carry the resource name of
        // R.id.pager, with tabs already found.
        int id;
        missingId:
        {
            id = R.id.tabs;
            TabLayout tabs = ViewFinder.findChild(R.id.tabs, rootView);
            if (tabs != null) {
                id = R.id.pager;
                ViewPager2 pager = ViewFinder.findChild(R.id.pager, rootView);
                // The root cast below runs only after both children are found, so a wrong root
                // class shows as ClassCastException instead of the missing-view error.
                if (pager != null) {
                    // the root must be a LinearLayout
                    LinearLayout root = (LinearLayout) rootView;
                    return new TabPagerBinding6(
                            tabs,
                            pager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
