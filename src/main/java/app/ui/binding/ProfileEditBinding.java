/*
 * Inflates a layout and collects two emoji-aware edit fields, an image view and seven emoji-aware
 * texts from it. inflate checks thirteen ids in a fixed sequence, assigning each to id first so a
 * failed lookup is reported by name. Only after all succeed is the root cast to ConstraintLayout
 * and passed with ten views to the private constructor; getRoot then returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;
import com.veldevio.sirius.R;

public final class ProfileEditBinding {
  /**
   * Inflated root, assigned once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmojiEditText firstEditText;

  @NonNull
  public final EmojiEditText secondEditText;

  /**
   * Filled from the view with id iv_avatar.
   */
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final EmojiTextView detailText;

  @NonNull
  public final EmojiTextView hintText;

  /**
   * Filled from label_text_3.
   */
  @NonNull
  public final EmojiTextView labelText;

  @NonNull
  public final EmojiTextView subtitleText;

  @NonNull
  public final EmojiTextView summaryText;

  @NonNull
  public final EmojiTextView titleText;

  /**
   * Filled from the view with id nickname.
   */
  @NonNull
  public final EmojiTextView valueText;

  /**
   * Arguments after the root follow the field order: the two edit fields, the image, then the
   * texts in alphabetical order of field name.
   */
  private ProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmojiEditText firstEditText, @NonNull EmojiEditText secondEditText,
      @NonNull AppCompatImageView iconImage, @NonNull EmojiTextView detailText,
      @NonNull EmojiTextView hintText, @NonNull EmojiTextView labelText,
      @NonNull EmojiTextView subtitleText, @NonNull EmojiTextView summaryText,
      @NonNull EmojiTextView titleText, @NonNull EmojiTextView valueText) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.iconImage = iconImage;
    this.detailText = detailText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller decides where the returned root
    // goes.
    View rootView = inflater.inflate(R.layout.profile_edit_0051, null, false);
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) views.ViewFinder.findChildViewById(R.id.card_view, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.first_edit_text;
      EmojiEditText firstEditText = (EmojiEditText) views.ViewFinder.findChildViewById(R.id.first_edit_text, rootView);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.second_edit_text;
      EmojiEditText secondEditText = (EmojiEditText) views.ViewFinder.findChildViewById(R.id.second_edit_text, rootView);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView iconImage = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.iv_avatar, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = (RelativeLayout) views.ViewFinder.findChildViewById(R.id.left_layout, rootView);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.tag_row;
      LinearLayout nameLayout = (LinearLayout) views.ViewFinder.findChildViewById(R.id.tag_row, rootView);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.detail_text;
      EmojiTextView detailText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.detail_text, rootView);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      EmojiTextView hintText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.hint_text, rootView);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.label_text_3;
      EmojiTextView labelText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.label_text_3, rootView);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_4;
      EmojiTextView subtitleText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.subtitle_text_4, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      EmojiTextView summaryText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.summary_text, rootView);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.title_text_7;
      EmojiTextView titleText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.title_text_7, rootView);
      if (titleText == null) {
        break missingId;
      }

      // valueText comes from nickname, the last id checked; a missing nickname is reported only
      // after all earlier views were found.
      id = R.id.nickname;
      EmojiTextView valueText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.nickname, rootView);
      if (valueText == null) {
        break missingId;
      }

      // The cast happens only after all thirteen lookups pass, so a root of the wrong type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new ProfileEditBinding((ConstraintLayout) rootView, firstEditText, secondEditText,
          iconImage, detailText, hintText, labelText, subtitleText, summaryText, titleText,
          valueText);
    }
    // If every view up to hint_text exists but label_text_3 does not, id was last set to
    // label_text_3. The exception then reads "Missing required view with ID: " plus
    // "package:id/label_text_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
