/*
 * Inflates tab_pager_wide and binds its image, avatar, containers, RecyclerView, TabLayout, text
 * views, divider and ViewPager2. inflate checks fourteen ids in a fixed order and keeps twelve of
 * them. It throws a NullPointerException naming the first id whose lookup returns null. Most ids
 * match those read by TabPagerBinding2, but the header uses header_layout_4, and top_container,
 * content_layout_4 and title_text_3 are not read.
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

public final class TabPagerWideBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final EmojiTextView textOne;

  @NonNull
  public final EmojiTextView textTwo;

  @NonNull
  public final EmojiTextView textThree;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 viewPager;

  private TabPagerWideBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView firstImage,
      @NonNull ShapeableImageView avatarImage, @NonNull LinearLayout linearContent,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleText,
      @NonNull EmojiTextView textOne, @NonNull EmojiTextView textTwo,
      @NonNull EmojiTextView textThree, @NonNull View divider, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.avatarImage = avatarImage;
    this.linearContent = linearContent;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent, when non-null, only supplies layout parameters for the root; attachToRoot false
    // leaves the inflated tree unattached.
    View root = inflater.inflate(R.layout.tab_pager_wide, parent, false);
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // The view at first_image_4 must exist but is not stored. The firstImage field is filled
      // from second_image_2 on the next lookup.
      id = R.id.first_image_4;
      AppCompatImageView topImage = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.second_image_2;
      AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findChildViewById(id, root);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.avatar_image_4;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(id, root);
      if (avatarImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after the first
      // three lookups but before the rest.
      LinearLayout rootView2 = (LinearLayout) root;
      // The middle container must be present for inflate to succeed, but no field keeps it.
      id = R.id.middle_container;
      RelativeLayout middleContainer = (RelativeLayout) ViewFinder.findChildViewById(id, root);
      if (middleContainer == null) {
        break missingId;
      }

      // linearContent is read from footer_layout.
      id = R.id.footer_layout;
      LinearLayout linearContent = (LinearLayout) ViewFinder.findChildViewById(id, root);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.header_layout_4;
      RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildViewById(id, root);
      if (headerLayout == null) {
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

      // titleText is read from text_two_3 as an AppCompatTextView. The three EmojiTextView fields
      // that follow come from the label, count and badge ids in that order.
      id = R.id.text_two_3;
      AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(id, root);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.label_text_4;
      EmojiTextView textOne = (EmojiTextView) ViewFinder.findChildViewById(id, root);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.count_text_3;
      EmojiTextView textTwo = (EmojiTextView) ViewFinder.findChildViewById(id, root);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.badge_text;
      EmojiTextView textThree = (EmojiTextView) ViewFinder.findChildViewById(id, root);
      if (textThree == null) {
        break missingId;
      }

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

      // Arguments follow constructor order. topImage and middleContainer were only checked for
      // presence and are not passed.
      return new TabPagerWideBinding(rootView2, firstImage, avatarImage, linearContent, headerLayout, recyclerView, tabLayout, titleText, textOne, textTwo, textThree, divider, viewPager);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
