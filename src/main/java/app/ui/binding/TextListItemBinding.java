/*
 * Binds a LinearLayout-rooted text row with a title, a subtitle, a time and a divider. bind
 * resolves four IDs in order and throws on the first missing one. The root is checked by cast but
 * not kept, so the binding exposes only the children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

public final class TextListItemBinding {
  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  public final EmojiTextView subtitleText;

  @NonNull
  public final EmojiTextView timeText;

  @NonNull
  public final View dividerView;

  private TextListItemBinding(@NonNull EmojiTextView titleText,
      @NonNull EmojiTextView subtitleText, @NonNull EmojiTextView timeText,
      @NonNull View dividerView) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static TextListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText comes from content_text and subtitleText from summary_text; the field names do
      // not match the IDs.
      id = R.id.content_text;
      EmojiTextView titleText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      EmojiTextView subtitleText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      EmojiTextView timeText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // Kept as a plain View, so any view type carrying divider_view is accepted.
      View dividerView = views.ViewFinder.findChildViewById(id, rootView);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;
      return new TextListItemBinding(titleText, subtitleText, timeText, dividerView);
    }
    // id still holds the last ID assigned. A missing time_text is therefore reported as time_text
    // even though the two earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
