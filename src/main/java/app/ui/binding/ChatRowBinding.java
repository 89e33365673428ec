/*
 * Wraps an already inflated row view so its root is exposed as a LinearLayout along with two emoji
 * text views. bind checks three child ids in a fixed order and keeps two of the views it finds. If
 * any id is absent, it builds no binding and throws a NullPointerException that names the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;
import com.veldevio.sirius.R;

public final class ChatRowBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EmojiTextView textOne;

  @NonNull
  public final EmojiTextView textTwo;

  private ChatRowBinding(@NonNull LinearLayout root, @NonNull EmojiTextView textOne,
      @NonNull EmojiTextView textTwo) {
    this.root = root;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @NonNull
  public static ChatRowBinding bind(@NonNull View rootView) {
    // i is reassigned before every lookup, so after a miss it still holds the id that failed, and
    // the exception names that view.
    int i = R.id.info;
    RelativeLayout divider = (RelativeLayout) views.ViewFinder.findChildViewById(R.id.info, rootView);
    // The R.id.info child is required but never stored; finding it only lets the remaining lookups
    // run.
    if (divider != null) {
      i = R.id.text_one_2;
      EmojiTextView textOne = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_one_2, rootView);
      if (textOne != null) {
        i = R.id.text_two;
        EmojiTextView textTwo = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_two, rootView);
        if (textTwo != null) {
          // The root view itself must be a LinearLayout.
          LinearLayout root = (LinearLayout) rootView;
          return new ChatRowBinding(root, textOne, textTwo);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
