/*
 * Inflates the user_profile layout and exposes fourteen of its children plus the root. inflate
 * creates the tree against an optional container without attaching it and runs fifteen ID lookups
 * in a fixed order; the first, coordinator_layout, is only a presence check. The root is cast to a
 * RelativeLayout and returned by getRoot. The first lookup that yields null ends the sequence with
 * a NullPointerException naming that ID. The fields are final, so each binding stays tied to the
 * tree created by its own inflate call.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.ui.component.widget.BgAppBarLayout;
import com.veldevio.sirius.ui.user.layout.UserExtraInfoLayout;
import com.veldevio.sirius.ui.user.layout.UserInfoPreviewLayout;
import com.veldevio.sirius.ui.user.layout.UserTagLayout;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class UserProfileBinding {
  /**
   * Private and exposed only through getRoot; it is the inflated root itself, not a looked-up
   * child.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final BgAppBarLayout appBar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final UserInfoPreviewLayout previewLayout;

  @NonNull
  public final UserExtraInfoLayout extraInfoLayout;

  @NonNull
  public final UserTagLayout userTagLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final EmojiTextView idText;

  @NonNull
  public final EmojiTextView descText;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Several parameters share a type (two image views, two linear layouts, three text views), so
   * the argument order in inflate must match this list, or views would be swapped silently.
   */
  private UserProfileBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatImageView avatarImage,
      @NonNull BgAppBarLayout appBar, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout tagContainer, @NonNull UserInfoPreviewLayout previewLayout,
      @NonNull UserExtraInfoLayout extraInfoLayout, @NonNull UserTagLayout userTagLayout,
      @NonNull TabLayout tabLayout, @NonNull EmojiTextView nameText,
      @NonNull EmojiTextView idText, @NonNull EmojiTextView descText, @NonNull View divider,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.avatarImage = avatarImage;
    this.appBar = appBar;
    this.infoLayout = infoLayout;
    this.tagContainer = tagContainer;
    this.previewLayout = previewLayout;
    this.extraInfoLayout = extraInfoLayout;
    this.userTagLayout = userTagLayout;
    this.tabLayout = tabLayout;
    this.nameText = nameText;
    this.idText = idText;
    this.descText = descText;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container) {
    // Passing container with attachToRoot false lets the root take layout params suited to that
    // parent without being added to it. When container is null, no parent params apply, and the
    // caller must attach getRoot() itself.
    View root = inflater.inflate(R.layout.user_profile, container, false);
    int id;
    // Labelled block: each failed check breaks out to the error code below, with id still holding
    // the ID just tried.
    missingId: {
      // Only checked for presence; not kept in the binding.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findView(R.id.coordinator_layout, root);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = (AppCompatImageView) ViewFinder.findView(R.id.background_image, root);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = (AppCompatImageView) ViewFinder.findView(R.id.avatar_image, root);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.app_bar;
      BgAppBarLayout appBar = (BgAppBarLayout) ViewFinder.findView(R.id.app_bar, root);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) ViewFinder.findView(R.id.info_layout, root);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = (LinearLayout) ViewFinder.findView(R.id.tag_container, root);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      UserInfoPreviewLayout previewLayout = (UserInfoPreviewLayout) ViewFinder.findView(R.id.preview_layout, root);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.extra_info_layout;
      UserExtraInfoLayout extraInfoLayout = (UserExtraInfoLayout) ViewFinder.findView(R.id.extra_info_layout, root);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_tag_layout;
      UserTagLayout userTagLayout = (UserTagLayout) ViewFinder.findView(R.id.user_tag_layout, root);
      if (userTagLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findView(R.id.tab_layout, root);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      EmojiTextView nameText = (EmojiTextView) ViewFinder.findView(R.id.user_name_text, root);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      // idText is found under extra_text; the field name does not match the ID, so the layout must
      // provide extra_text for this binding to build.
      EmojiTextView idText = (EmojiTextView) ViewFinder.findView(R.id.extra_text, root);
      if (idText == null) {
        break missingId;
      }

      id = R.id.user_desc_text;
      EmojiTextView descText = (EmojiTextView) ViewFinder.findView(R.id.user_desc_text, root);
      if (descText == null) {
        break missingId;
      }

      id = R.id.user_divider;
      // Kept as a plain View, so a view of any type under user_divider passes.
      View divider = ViewFinder.findView(R.id.user_divider, root);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findView(R.id.view_pager, root);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups succeed; if the layout's root were not
      // a RelativeLayout, this would throw ClassCastException rather than the missing-view error.
      return new UserProfileBinding((RelativeLayout) root, backgroundImage, avatarImage, appBar, infoLayout, tagContainer, previewLayout, extraInfoLayout, userTagLayout, tabLayout, nameText, idText, descText, divider, viewPager);
    }
    // Example: if tab_layout is missing, the nine lookups before it succeed, id is left at
    // R.id.tab_layout, and the message ends with that ID's resource name; the lookups after it
    // never run.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
