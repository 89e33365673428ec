/*
 * Inflates tab_pager_list and holds its icon, TabLayout and ViewPager2, with the LinearLayout root
 * behind getRootView. inflate looks up the three children in a fixed order and throws
 * NullPointerException naming the first absent id. A returned binding therefore has all fields
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class TabPagerListBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView imageIcon;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    private TabPagerListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageIcon, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * The optional parent only supplies LayoutParams, because attachToRoot is false. The caller
     * still has to add the root to a view tree.
     */
    @NonNull
    public static TabPagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        View rootView = inflater.inflate(R.layout.tab_pager_list, parent, false);
        int id;
        missingId: {
            id = R.id.image_list_icon;
            AppCompatImageView imageIcon = (AppCompatImageView) ViewFinder.findViewById(R.id.image_list_icon, rootView);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findViewById(R.id.tab_layout, rootView);
            if (tabLayout == null) {
                break missingId;
            }

            // The pager comes from view_pager_list, not view_pager, while the tabs use tab_layout.
            id = R.id.view_pager_list;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findViewById(R.id.view_pager_list, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // Casting the root happens here, after the lookups, so a missing child is reported
            // before a wrong root class.
            return new TabPagerListBinding((LinearLayout) rootView, imageIcon, tabLayout, viewPager);
        }
        // On a break, id names the failed lookup, so the message points to the exact view absent
        // from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
