/*
 * Inflates the tab_pager2 layout and binds its images, avatar, header, content and footer
 * containers, RecyclerView, TabLayout, text views, divider and ViewPager2 into typed fields.
 * inflate creates the tree against an optional parent without attaching it. It then checks
 * seventeen ids in a fixed order and keeps fifteen of them. The first id whose lookup returns null
 * is reported by its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class TabPagerBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final EmojiTextView labelText;

  @NonNull
  public final EmojiTextView countText;

  @NonNull
  public final EmojiTextView badgeText;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 viewPager;

  private TabPagerBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull ShapeableImageView avatarImage,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull EmojiTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull EmojiTextView labelText,
      @NonNull EmojiTextView countText, @NonNull EmojiTextView badgeText, @NonNull View divider,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.countText = countText;
    this.badgeText = badgeText;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null. When given, it is passed to inflate so the layout root's parameters are
   * resolved against it, while attachToRoot false leaves the root unattached.
   */
  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.tab_pager2, parent, false);
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The top container must be present but is not stored. Being checked first, it is reported
      // before any other missing child.
      id = R.id.top_container;
      RelativeLayout topContainer = (RelativeLayout) ViewFinder.findChildViewById(id, root);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.first_image_4;
      AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image_2;
      AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.avatar_image_4;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(id, root);
      if (avatarImage == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a LinearLayout fails with
      // ClassCastException only once the first four lookups have succeeded.
      LinearLayout rootView2 = (LinearLayout) root;
      // The middle container must exist for inflate to succeed, but no field keeps it.
      id = R.id.middle_container;
      RelativeLayout middleContainer = (RelativeLayout) ViewFinder.findChildViewById(id, root);
      if (middleContainer == null) {
        break missingId;
      }

      id = R.id.header_layout_3;
      RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildViewById(id, root);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout_4;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(id, root);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewFinder.findChildViewById(id, root);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_9;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, root);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, root);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text_3;
      EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildViewById(id, root);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is read from text_two_3 as an AppCompatTextView, unlike the EmojiTextView
      // casts around it, so the view at that id must be of that type.
      id = R.id.text_two_3;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.label_text_4;
      EmojiTextView labelText = (EmojiTextView) ViewFinder.findChildViewById(id, root);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.count_text_3;
      EmojiTextView countText = (EmojiTextView) ViewFinder.findChildViewById(id, root);
      if (countText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      EmojiTextView badgeText = (EmojiTextView) ViewFinder.findChildViewById(id, root);
      if (badgeText == null) {
        break missingId;
      }

      // The divider is kept as a plain View, so any widget type at v_line is accepted.
      id = R.id.v_line;
      View divider = ViewFinder.findChildViewById(id, root);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_pager_4;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, root);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments are in constructor order, with the LinearLayout root first and the fifteen child
      // fields after it.
      return new TabPagerBinding2(rootView2, firstImage, secondImage, avatarImage,
          headerLayout, contentLayout, footerLayout, recyclerView, tabLayout, titleText, subtitleText, labelText, countText, badgeText, divider, viewPager);
    }
    // id still holds the id that failed, so the message names the first missing view in the lookup
    // order.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
