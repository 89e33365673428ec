/*
 * Binds six emoji-aware texts found under an existing view. bind searches for each id in the same
 * order as the constructor parameters, and the first missing one ends the labeled block with a
 * NullPointerException naming it. Field names do not match the ids they are filled from, so the
 * mapping has to be read from bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;
import com.veldevio.sirius.R;

public final class ItemStatsBinding2 {
  /**
   * Filled from title_text_6.
   */
  @NonNull
  public final EmojiTextView fifthText;

  /**
   * Filled from subtitle_text_3.
   */
  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView fourthText;

  @NonNull
  public final EmojiTextView secondText;

  /**
   * Filled from more_text.
   */
  @NonNull
  public final EmojiTextView sixthText;

  /**
   * Filled from third_value_text.
   */
  @NonNull
  public final EmojiTextView thirdText;

  /**
   * Parameters follow the alphabetical order of the field names (fifth, first, fourth, second,
   * sixth, third), not their numeric order; bind passes them the same way.
   */
  private ItemStatsBinding2(@NonNull EmojiTextView fifthText,
      @NonNull EmojiTextView firstText, @NonNull EmojiTextView fourthText,
      @NonNull EmojiTextView secondText, @NonNull EmojiTextView sixthText,
      @NonNull EmojiTextView thirdText) {
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.sixthText = sixthText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static ItemStatsBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text_6;
      EmojiTextView fifthText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.title_text_6, rootView);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_3;
      EmojiTextView firstText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.subtitle_text_3, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      EmojiTextView fourthText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.fourth_text, rootView);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.second_text;
      EmojiTextView secondText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.second_text, rootView);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.more_text;
      EmojiTextView sixthText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.more_text, rootView);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.third_value_text;
      EmojiTextView thirdText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.third_value_text, rootView);
      if (thirdText == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;
      return new ItemStatsBinding2(fifthText, firstText, fourthText, secondText, sixthText,
          thirdText);
    }
    // For example, if fourth_text is absent, the two earlier lookups have succeeded, id holds
    // fourth_text's id, and the exception names "package:id/fourth_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
