/*
 * Inflates the tab_pager layout and exposes its icon, TabLayout and ViewPager2, with the
 * LinearLayout root kept private behind getRootView. inflate requires four views by id, including
 * layout_tab, which is checked but not kept. It throws NullPointerException naming the first one
 * not found. Pairing the tabs with the pager is left to callers.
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

import views.ViewFinder;

public final class TabPagerBinding7 {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView imageIcon;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    private TabPagerBinding7(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageIcon, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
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
     * Inflates with a null parent and attachToRoot false, so the root has no parent LayoutParams
     * until a caller adds it to a container.
     */
    @NonNull
    public static TabPagerBinding7 inflate(@NonNull LayoutInflater inflater) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        View rootView = inflater.inflate(R.layout.tab_pager, null, false);
        int id;
        missingId: {
            id = R.id.image_tab_icon;
            AppCompatImageView imageIcon = (AppCompatImageView) ViewFinder.findViewById(R.id.image_tab_icon, rootView);
            if (imageIcon == null) {
                break missingId;
            }

            // layout_tab must exist for inflate to return: a null here breaks out like the other
            // lookups, even though no field stores it.
            id = R.id.layout_tab;
            LinearLayout layoutTab = (LinearLayout) ViewFinder.findViewById(R.id.layout_tab, rootView);
            if (layoutTab == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findViewById(R.id.tab_layout, rootView);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findViewById(R.id.view_pager, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup has passed, so a wrong root
            // class is found last.
            return new TabPagerBinding7((LinearLayout) rootView, imageIcon, tabLayout, viewPager);
        }
        // id identifies whichever of the four lookups returned null, and it is reported by
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
