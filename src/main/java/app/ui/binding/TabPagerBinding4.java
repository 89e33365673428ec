/*
 * Inflates the tab pager layout and resolves an image, a tab strip, a title text and a ViewPager2
 * pager under a RelativeLayout root. inflate checks five ids in nested order, including a
 * button_container LinearLayout that must exist but is not kept. The first missing id is reported
 * through a NullPointerException carrying its resource name. Linking the tab strip to the pager is
 * not done here; the binding only hands both views out.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;

public final class TabPagerBinding4 {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  public final ViewPager2 pager;

  private TabPagerBinding4(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull TabLayout tabLayout, @NonNull EmojiTextView titleText,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.icon = icon;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.pager = pager;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is not attached, so the
    // caller places getRoot() itself.
    View root = inflater.inflate(R.layout.tab_pager4, null, false);
    // i holds the id currently being resolved, which is the one named in the exception if the
    // chain stops.
    int i = R.id.image_one_2;
    AppCompatImageView icon = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.image_one_2, root);
    if (icon != null) {
      i = R.id.button_container;
      // Held as titleContainer only for its null test; nothing reads it afterwards.
      LinearLayout titleContainer = (LinearLayout) views.ViewFinder.findChildViewById(R.id.button_container, root);
      if (titleContainer != null) {
        i = R.id.tab_layout;
        TabLayout tabLayout = (TabLayout) views.ViewFinder.findChildViewById(R.id.tab_layout, root);
        if (tabLayout != null) {
          i = R.id.title_text_10;
          EmojiTextView titleText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.title_text_10, root);
          if (titleText != null) {
            i = R.id.view_pager;
            ViewPager2 pager = (ViewPager2) views.ViewFinder.findChildViewById(R.id.view_pager, root);
            if (pager != null) {
              // The root cast comes after all five lookups, so a non-RelativeLayout root fails
              // with ClassCastException only once every child is present.
              return new TabPagerBinding4((RelativeLayout) root, icon, tabLayout, titleText, pager);
            }
          }
        }
      }
    }
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
