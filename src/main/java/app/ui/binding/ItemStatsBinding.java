/*
 * Binds an existing stats row view: an icon, a header, title and subtitle texts, four value texts
 * and a divider. bind requires eleven children in a fixed order, two of them containers that are
 * only checked and not kept, then casts the root to RelativeLayout and builds the binding. The
 * first absent id is named in a NullPointerException. The binding holds no root reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ItemStatsBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  public final EmojiTextView subtitleText;

  @NonNull
  public final EmojiTextView firstValueText;

  @NonNull
  public final EmojiTextView secondValueText;

  @NonNull
  public final EmojiTextView thirdValueText;

  @NonNull
  public final EmojiTextView fourthValueText;

  @NonNull
  public final View divider;

  private ItemStatsBinding(@NonNull AppCompatImageView iconImage,
      @NonNull RelativeLayout headerLayout, @NonNull EmojiTextView titleText,
      @NonNull EmojiTextView subtitleText, @NonNull EmojiTextView firstValueText,
      @NonNull EmojiTextView secondValueText, @NonNull EmojiTextView thirdValueText,
      @NonNull EmojiTextView fourthValueText, @NonNull View divider) {
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.fourthValueText = fourthValueText;
    this.divider = divider;
  }

  @NonNull
  public static ItemStatsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Worked example: if icon_image_4 and center_container are found but info is not, id holds
    // R.id.info at the break, so the message reports that name and the later ids are never looked
    // up.
    missingId: {
      id = R.id.icon_image_4;
      AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.center_container;
      LinearLayout layout = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (layout == null) {
        break missingId;
      }

      // headerLayout comes from the info id, while info_layout below is a separate required
      // RelativeLayout.
      id = R.id.info;
      RelativeLayout headerLayout = (RelativeLayout) ViewFinder.findChildView(id, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout innerLayout = (RelativeLayout) ViewFinder.findChildView(id, rootView);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.title_text_6;
      EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_3;
      EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      // The four value fields map to first_text_3, more_text, third_value_text and label_text in
      // that order; the ids follow no single naming pattern, so keep this mapping when editing the
      // layout.
      id = R.id.first_text_3;
      EmojiTextView firstValueText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.more_text;
      EmojiTextView secondValueText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.third_value_text;
      EmojiTextView thirdValueText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.label_text;
      EmojiTextView fourthValueText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (fourthValueText == null) {
        break missingId;
      }

      // v_line is fetched as a plain View, so any widget type carrying that id passes.
      id = R.id.v_line;
      View divider = ViewFinder.findChildView(id, rootView);
      if (divider == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a RelativeLayout throws ClassCastException only
      // after all eleven children were found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      return new ItemStatsBinding(iconImage, headerLayout, titleText,
          subtitleText, firstValueText, secondValueText, thirdValueText, fourthValueText,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
