/*
 * Binds two text views found by the ids info_service_api and info_server_port, and exposes them as
 * final fields. No root is kept and there is no getRoot. bind checks the two ids in order, and the
 * first missing one becomes the message of a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class TwoTextBinding {
   
  @NonNull public final EmojiTextView firstText;

  @NonNull public final EmojiTextView secondText;

  private TwoTextBinding(@NonNull EmojiTextView firstText, @NonNull EmojiTextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View view) {
    
    // Set before each lookup, so a break leaves the message on the first id that was not found.
    int id;
    missingId: {
      id = R.id.info_service_api;
      EmojiTextView firstText = (EmojiTextView) ViewFinder.findChild(id, view);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.info_server_port;
      EmojiTextView secondText = (EmojiTextView) ViewFinder.findChild(id, view);
      if (secondText == null) {
        break missingId;
      }

      // The passed view must be a LinearLayout; the cast throws ClassCastException otherwise,
      // after both texts are found.
      LinearLayout rootLayout = (LinearLayout) view;

      return new TwoTextBinding(firstText, secondText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
