/*
 * Binds an existing progress row view, a LinearLayout holding a progress bar, title and subtitle
 * texts and a divider. bind casts the root before any lookup, then requires the four children in
 * order and throws a NullPointerException naming the first one absent. The binding keeps no root
 * reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ProgressBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  public final EmojiTextView subtitleText;

  @NonNull
  public final View divider;

  private ProgressBinding(@NonNull ProgressBar progressBar,
      @NonNull EmojiTextView titleText, @NonNull EmojiTextView subtitleText,
      @NonNull View divider) {
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // The cast runs first, so a root that is not a LinearLayout fails with ClassCastException even
    // if every child is present.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_text_9;
      EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is bound from the name_text_4 id.
      id = R.id.name_text_4;
      EmojiTextView subtitleText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      // The divider is read as a plain View, so a view of any type with the divider_4 id satisfies
      // the check.
      id = R.id.divider_4;
      View divider = ViewFinder.findChildView(id, rootView);
      if (divider == null) {
        break missingId;
      }

      return new ProgressBinding(progressBar, titleText, subtitleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
