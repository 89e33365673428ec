/*
 * Binds a chat item view that is already inflated: bind takes its root, looks up twelve children
 * by resource ID in a fixed order, and hands the results to the private constructor. Every public
 * field is filled only when all twelve lookups succeed. The root itself is kept as rootLayout and
 * must be a RelativeLayout. The first lookup that yields null stops the sequence, and bind throws
 * a NullPointerException naming that ID instead of returning a partial binding. The fields are
 * final, so a binding describes one view tree for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class ChatItemBinding2 {
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final EmojiTextView levelText;

  @NonNull
  public final EmojiTextView descText;

  @NonNull
  public final EmojiTextView extraText;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor stores references and does no checks of its own.
   */
  private ChatItemBinding2(@NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull AppCompatImageView thirdImage,
      @NonNull ShapeableImageView avatar, @NonNull LinearLayout container,
      @NonNull RelativeLayout rootLayout, @NonNull FlexboxLayout tagLayout,
      @NonNull LinearLayout footerLayout, @NonNull EmojiTextView nameText,
      @NonNull EmojiTextView levelText, @NonNull EmojiTextView descText,
      @NonNull EmojiTextView extraText) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.avatar = avatar;
    this.container = container;
    this.rootLayout = rootLayout;
    this.tagLayout = tagLayout;
    this.footerLayout = footerLayout;
    this.nameText = nameText;
    this.levelText = levelText;
    this.descText = descText;
    this.extraText = extraText;
  }

  @NonNull
  public static ChatItemBinding2 bind(@NonNull View view) {
    // Holds the ID of the lookup in progress; it is set before each findView call so that, after a
    // break, it names exactly the view that was missing.
    int id;
    // Labelled block: a break jumps past the return to the error code below, and the block itself
    // ends in a return, so every path either returns a full binding or reaches the throw.
    missingId: {
      id = R.id.first_image;
      AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findView(R.id.first_image, view);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findView(R.id.second_image, view);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      AppCompatImageView thirdImage = (AppCompatImageView) ViewFinder.findView(R.id.third_image, view);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findView(R.id.avatar, view);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout container = (LinearLayout) ViewFinder.findView(R.id.info_layout, view);
      if (container == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no ID is set here; if view is not a
      // RelativeLayout this throws ClassCastException, but only after the five lookups above have
      // succeeded.
      RelativeLayout rootLayout = (RelativeLayout) view;

      // Only checked for presence; not kept in the binding.
      id = R.id.layout_name;
      LinearLayout layoutName = (LinearLayout) ViewFinder.findView(R.id.layout_name, view);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      FlexboxLayout tagLayout = (FlexboxLayout) ViewFinder.findView(R.id.tag_layout, view);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewFinder.findView(R.id.footer_layout, view);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      EmojiTextView nameText = (EmojiTextView) ViewFinder.findView(R.id.name_text, view);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.level_text;
      EmojiTextView levelText = (EmojiTextView) ViewFinder.findView(R.id.level_text, view);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      EmojiTextView descText = (EmojiTextView) ViewFinder.findView(R.id.desc_text, view);
      if (descText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      EmojiTextView extraText = (EmojiTextView) ViewFinder.findView(R.id.extra_text, view);
      if (extraText == null) {
        break missingId;
      }

      return new ChatItemBinding2(firstImage, secondImage, thirdImage, avatar, container, rootLayout, tagLayout, footerLayout, nameText, levelText, descText, extraText);
    }
    // Runs only after a break. For example, if level_text is absent, id still equals
    // R.id.level_text, and getResourceName turns it into its package:type/entry name for the
    // message. An ID unknown to these resources would make getResourceName throw instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
