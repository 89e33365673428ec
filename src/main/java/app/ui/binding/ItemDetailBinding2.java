/*
 * Gathers an icon, a content container, three emoji-aware texts and a divider from an inflated
 * view. bind checks six ids one after another and keeps each view it finds. The first null result
 * breaks out of the labeled block, and the id stored just before it becomes part of a
 * NullPointerException. The divider is kept as a plain View, so no type is imposed on it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;
import com.veldevio.sirius.R;

public final class ItemDetailBinding2 {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView secondText;

  @NonNull
  public final EmojiTextView thirdText;

  /**
   * Typed as plain View because the v_line lookup result is stored without a cast, so any view
   * class is accepted there.
   */
  @NonNull
  public final View dividerView;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null for an
   * instance built there.
   */
  private ItemDetailBinding2(@NonNull AppCompatImageView iconImage,
      @NonNull RelativeLayout contentLayout, @NonNull EmojiTextView firstText,
      @NonNull EmojiTextView secondText, @NonNull EmojiTextView thirdText,
      @NonNull View dividerView) {
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static ItemDetailBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_image_4;
      AppCompatImageView iconImage = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.icon_image_4, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info;
      RelativeLayout contentLayout = (RelativeLayout) views.ViewFinder.findChildViewById(R.id.info, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.first_text_3;
      EmojiTextView firstText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.first_text_3, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.name_text_4;
      EmojiTextView secondText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.name_text_4, rootView);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.label_text;
      EmojiTextView thirdText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.label_text, rootView);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View dividerView = views.ViewFinder.findChildViewById(R.id.v_line, rootView);
      if (dividerView == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;
      return new ItemDetailBinding2(iconImage, contentLayout, firstText, secondText, thirdText,
          dividerView);
    }
    // If everything through label_text is present but v_line is missing, id holds v_line's id. The
    // message then reads "Missing required view with ID: " followed by its "package:id/v_line"
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
