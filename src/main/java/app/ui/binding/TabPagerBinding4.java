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

/**
 * Binding for a layout with an icon, tab strip, title and pager; every stored view is required.
 */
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

  /**
   * Inflated without a parent, so the root's layout_ attributes are ignored until the caller adds
   * the view to one.
   */
  @NonNull
  public static TabPagerBinding4 inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(2131558491, null, false);
    // i tracks the current ID so the exception names the first view not found.
    int i = 2131362313;
    AppCompatImageView icon = (AppCompatImageView) views.ViewFinder.findChildViewById(2131362313, root);
    if (icon != null) {
      i = 2131362664;
      // Must exist but is not stored; its absence aborts the bind.
      LinearLayout titleContainer = (LinearLayout) views.ViewFinder.findChildViewById(2131362664, root);
      if (titleContainer != null) {
        i = 2131363020;
        TabLayout tabLayout = (TabLayout) views.ViewFinder.findChildViewById(2131363020, root);
        if (tabLayout != null) {
          i = 2131363228;
          EmojiTextView titleText = (EmojiTextView) views.ViewFinder.findChildViewById(2131363228, root);
          if (titleText != null) {
            i = 2131363365;
            ViewPager2 pager = (ViewPager2) views.ViewFinder.findChildViewById(2131363365, root);
            if (pager != null) {
              // The root cast happens only after all five lookups succeeded.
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
