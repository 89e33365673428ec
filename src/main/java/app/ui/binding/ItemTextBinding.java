/*
 * Binds three emoji-aware texts and a divider from an inflated view. bind tries first_text_5,
 * second_text_3, more_text and v_line in turn and builds the instance only when all four are
 * found. Otherwise the id of the first missing view goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;
import com.veldevio.sirius.R;

public final class ItemTextBinding {
  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView secondText;

  @NonNull
  public final EmojiTextView thirdText;

  /**
   * Kept as plain View because the v_line lookup result is stored without a cast.
   */
  @NonNull
  public final View dividerView;

  private ItemTextBinding(@NonNull EmojiTextView firstText, @NonNull EmojiTextView secondText,
      @NonNull EmojiTextView thirdText, @NonNull View dividerView) {
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_text_5;
      EmojiTextView firstText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.first_text_5, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text_3;
      EmojiTextView secondText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.second_text_3, rootView);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.more_text;
      EmojiTextView thirdText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.more_text, rootView);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View dividerView = views.ViewFinder.findChildViewById(R.id.v_line, rootView);
      if (dividerView == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;
      return new ItemTextBinding(firstText, secondText, thirdText, dividerView);
    }
    // If only more_text is missing, the first two lookups succeed, id is left at more_text's id
    // and the message names "package:id/more_text"; v_line is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
