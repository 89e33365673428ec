/*
 * Binds an existing profile view to thirteen required children: an icon, an avatar, two
 * RelativeLayout sections, five SettingItemLayout rows and four text views. bind looks them up in
 * that order inside a labeled block, and the first null result breaks out and names that ID, so
 * later views are never checked. The root must be a LinearLayout, but it is only cast for that
 * check and not stored, so callers keep their own reference to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;

import views.ViewFinder;

/**
 * 个人资料页的视图绑定。
 */
@SuppressWarnings("unused")
public final class ProfileBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final SettingItemLayout itemOne;

  @NonNull
  public final SettingItemLayout itemTwo;

  @NonNull
  public final SettingItemLayout itemThree;

  @NonNull
  public final SettingItemLayout itemFour;

  @NonNull
  public final SettingItemLayout itemFive;

  @NonNull
  public final EmojiTextView textOne;

  @NonNull
  public final EmojiTextView textTwo;

  @NonNull
  public final EmojiTextView textThree;

  @NonNull
  public final EmojiTextView textFour;

  /**
   * Private so that instances come only from bind, which makes sure every argument has been found
   * non-null.
   */
  private ProfileBinding(@NonNull AppCompatImageView icon, @NonNull ShapeableImageView avatar,
                         @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout contentLayout,
                         @NonNull SettingItemLayout itemOne, @NonNull SettingItemLayout itemTwo,
                         @NonNull SettingItemLayout itemThree, @NonNull SettingItemLayout itemFour,
                         @NonNull SettingItemLayout itemFive, @NonNull EmojiTextView textOne,
                         @NonNull EmojiTextView textTwo, @NonNull EmojiTextView textThree,
                         @NonNull EmojiTextView textFour) {
    this.icon = icon;
    this.avatar = avatar;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup out of the block. For example, if text_three is absent,
    // id equals R.id.text_three when the break lands, and that name appears in the message.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ((AppCompatImageView) ViewFinder.findChildViewById(id, rootView));
      if (icon == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ((ShapeableImageView) ViewFinder.findChildViewById(id, rootView));
      if (avatar == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ((RelativeLayout) ViewFinder.findChildViewById(id, rootView));
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ((RelativeLayout) ViewFinder.findChildViewById(id, rootView));
      if (contentLayout == null) {
        break missingId;
      }

      // Item IDs carry a profile_ prefix that the field names drop, unlike the item_one style IDs
      // in SettingsListBinding.
      id = R.id.profile_item_one;
      SettingItemLayout itemOne = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.profile_item_two;
      SettingItemLayout itemTwo = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.profile_item_three;
      SettingItemLayout itemThree = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.profile_item_four;
      SettingItemLayout itemFour = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.profile_item_five;
      SettingItemLayout itemFive = ((SettingItemLayout) ViewFinder.findChildViewById(id, rootView));
      if (itemFive == null) {
        break missingId;
      }

      // The four text views are looked up only after all five items, so a missing item is reported
      // even when a text view is also absent.
      id = R.id.text_one;
      EmojiTextView textOne = ((EmojiTextView) ViewFinder.findChildViewById(id, rootView));
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      EmojiTextView textTwo = ((EmojiTextView) ViewFinder.findChildViewById(id, rootView));
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      EmojiTextView textThree = ((EmojiTextView) ViewFinder.findChildViewById(id, rootView));
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      EmojiTextView textFour = ((EmojiTextView) ViewFinder.findChildViewById(id, rootView));
      if (textFour == null) {
        break missingId;
      }

      // 根视图须为 LinearLayout
      LinearLayout root = (LinearLayout) rootView;
      // A root of any type other than LinearLayout fails at the cast above with
      // ClassCastException, and only after all thirteen views have been found.
      return new ProfileBinding(icon, avatar, headerLayout, contentLayout,
          itemOne, itemTwo, itemThree, itemFour, itemFive, textOne, textTwo, textThree, textFour);
    }
    // getResourceName gives the package:id/name string for the ID that failed, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
