package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

/**
 * Checks the same IDs as ItemDetailBinding2, in the same order and with the same types. A view
 * missing under any of them fails both bindings.
 */
public final class ItemSummaryBinding {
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

  @NonNull
  public final View dividerView;

  private ItemSummaryBinding(@NonNull AppCompatImageView iconImage,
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
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the thrown message names the view that came back null
    // rather than the last one found.
    int id;
    missingId: {
      id = 2131362321;
      AppCompatImageView iconImage = (AppCompatImageView) views.ViewFinder.findChildViewById(2131362321, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362500;
      RelativeLayout contentLayout = (RelativeLayout) views.ViewFinder.findChildViewById(2131362500, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363207;
      EmojiTextView firstText = (EmojiTextView) views.ViewFinder.findChildViewById(2131363207, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363282;
      EmojiTextView secondText = (EmojiTextView) views.ViewFinder.findChildViewById(2131363282, rootView);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363302;
      EmojiTextView thirdText = (EmojiTextView) views.ViewFinder.findChildViewById(2131363302, rootView);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363334;
      // The divider is kept as a plain View, so any view type under this ID passes.
      View dividerView = views.ViewFinder.findChildViewById(2131363334, rootView);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. The cast follows all lookups, so a wrong type throws
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      return new ItemSummaryBinding(iconImage, contentLayout, firstText, secondText, thirdText,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
