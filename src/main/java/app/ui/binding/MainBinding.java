/*
 * Inflates a layout and gathers its bottom navigation bar, an icon, a content container, a divider
 * and a ViewPager2. inflate creates the view tree with no parent, then looks up each required id
 * in order. The first null result ends the labeled block and becomes a NullPointerException naming
 * that id. The root, cast to ConstraintLayout, is kept privately and exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldevio.sirius.R;

public final class MainBinding {
  /**
   * The inflated root, set only through inflate and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager2 viewPager;

  private MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView navigationView, @NonNull AppCompatImageView iconImage,
      @NonNull RelativeLayout contentLayout, @NonNull View dividerView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with attachToRoot false returns the layout's root unattached. Layout
   * attributes on that root are not turned into LayoutParams, because there is no parent to build
   * them from.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.main, null, false);
    int id;
    missingId: {
      id = R.id.navigation_view;
      BottomNavigationView navigationView =
          (BottomNavigationView) views.ViewFinder.findChildViewById(R.id.navigation_view, root);
      if (navigationView == null) {
        break missingId;
      }

      // The cast runs after the navigation lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once navigation_view has been found.
      ConstraintLayout rootLayout = (ConstraintLayout) root;

      id = R.id.icon_image_9;
      AppCompatImageView iconImage = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.icon_image_9, root);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.content_layout_2;
      RelativeLayout contentLayout = (RelativeLayout) views.ViewFinder.findChildViewById(R.id.content_layout_2, root);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.v_line;
      View dividerView = views.ViewFinder.findChildViewById(R.id.v_line, root);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.view_pager_3;
      ViewPager2 viewPager = (ViewPager2) views.ViewFinder.findChildViewById(R.id.view_pager_3, root);
      if (viewPager == null) {
        break missingId;
      }

      return new MainBinding(rootLayout, navigationView, iconImage, contentLayout, dividerView,
          viewPager);
    }
    // For example, if view_pager_3 is missing, id keeps the value from its last assignment and the
    // message ends in "package:id/view_pager_3".
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
