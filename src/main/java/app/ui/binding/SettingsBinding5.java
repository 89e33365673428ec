/*
 * Inflates the settings layout and binds ten children, one of them through a nested ToolbarBinding
 * for the footer. Several fields are filled from IDs with other names: avatar from cover, header
 * from body, itemFive from status_wrapper and bioText from hint. A failure message therefore names
 * the resource ID, not the field. The lookups run in a fixed order with id tracking the current
 * one, and the root is cast to RelativeLayout only after all of them succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.SettingItemLayout;

import views.ViewFinder;

public final class SettingsBinding5 {
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from R.id.cover; a layout without that ID fails the bind even if it has an avatar view
   * under another ID.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final SettingItemLayout itemOne;

  @NonNull
  public final SettingItemLayout itemTwo;

  @NonNull
  public final SettingItemLayout itemThree;

  @NonNull
  public final SettingItemLayout itemFour;

  /**
   * Filled from R.id.status_wrapper and cast to SettingItemLayout, so in this layout that ID must
   * belong to a SettingItemLayout or the cast throws.
   */
  @NonNull
  public final SettingItemLayout itemFive;

  @NonNull
  public final ToolbarBinding footer;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final EmojiTextView bioText;

  private SettingsBinding5(@NonNull RelativeLayout root, @NonNull ShapeableImageView avatar,
      @NonNull RelativeLayout header, @NonNull SettingItemLayout itemOne,
      @NonNull SettingItemLayout itemTwo, @NonNull SettingItemLayout itemThree,
      @NonNull SettingItemLayout itemFour, @NonNull SettingItemLayout itemFive,
      @NonNull ToolbarBinding footer, @NonNull EmojiTextView nameText,
      @NonNull EmojiTextView bioText) {
    this.root = root;
    this.avatar = avatar;
    this.header = header;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.footer = footer;
    this.nameText = nameText;
    this.bioText = bioText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller places getRoot into its own container.
    View rootView = inflater.inflate(R.layout.settings, null, false);
    int id;
    missingId: {
      // The first lookup; if cover is missing, id still holds R.id.cover when control reaches the
      // throw.
      id = R.id.cover;
      ShapeableImageView avatar =
          (ShapeableImageView) ViewFinder.findChildViewById(R.id.cover, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.body;
      RelativeLayout header = (RelativeLayout) ViewFinder.findChildViewById(R.id.body, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.item_one;
      SettingItemLayout itemOne =
          (SettingItemLayout) ViewFinder.findChildViewById(R.id.item_one, rootView);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_two;
      SettingItemLayout itemTwo =
          (SettingItemLayout) ViewFinder.findChildViewById(R.id.item_two, rootView);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.item_three;
      SettingItemLayout itemThree =
          (SettingItemLayout) ViewFinder.findChildViewById(R.id.item_three, rootView);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_four;
      SettingItemLayout itemFour =
          (SettingItemLayout) ViewFinder.findChildViewById(R.id.item_four, rootView);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.status_wrapper;
      SettingItemLayout itemFive =
          (SettingItemLayout) ViewFinder.findChildViewById(R.id.status_wrapper, rootView);
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewFinder.findChildViewById(R.id.footer, rootView);
      if (footer == null) {
        break missingId;
      }
      // Runs only after the footer null check and before name_text and hint are looked up, so a
      // failure inside it is raised before those two checks.
      ToolbarBinding footerBinding = ToolbarBinding.bind(footer);

      id = R.id.name_text;
      EmojiTextView nameText =
          (EmojiTextView) ViewFinder.findChildViewById(R.id.name_text, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.hint;
      // hint is the ID behind bioText, so if it is missing the message names hint.
      EmojiTextView bioText = (EmojiTextView) ViewFinder.findChildViewById(R.id.hint, rootView);
      if (bioText == null) {
        break missingId;
      }

      // Reached only when all ten lookups have passed; the RelativeLayout cast is the last step
      // that can throw.
      return new SettingsBinding5((RelativeLayout) rootView, avatar, header, itemOne, itemTwo,
          itemThree, itemFour, itemFive, footerBinding, nameText, bioText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
