/*
 * Inflates the tab pager screen and binds its included toolbar, tab strip and ViewPager2. inflate
 * builds the tree with no parent and wraps the included toolbar in a ToolbarBinding first, then
 * resolves the tabs and the pager. Any null lookup routes to the shared exception naming that ID.
 * Nothing in this class connects the tabs to the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;

public final class TabPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarBinding includedBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding includedBar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and the caller decides where it goes.
    View rootView = inflater.inflate(R.layout.activity_tab_pager, null, false);
    int id;
    missingId: {
      id = R.id.included_bar;
      View includedBar = views.ViewFinder.findChildViewById(id, rootView);
      if (includedBar == null) {
        break missingId;
      }
      // The included bar is bound before tab_layout is checked, so anything ToolbarBinding.bind
      // throws surfaces before a missing tab layout could be reported.
      ToolbarBinding bindingIncludedBar = ToolbarBinding.bind(includedBar);

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) views.ViewFinder.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) views.ViewFinder.findChildViewById(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      return new TabPagerBinding((ConstraintLayout) rootView, bindingIncludedBar, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
