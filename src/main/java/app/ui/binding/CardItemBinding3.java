/*
 * Binds a pre-inflated card row: it looks up the card container, cover image and a type label
 * under the given root, keeps the first two, and throws NullPointerException naming the first ID
 * that is not found. The checks run in order, so only the earliest missing view is reported.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class CardItemBinding3 {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView coverImage;

  private CardItemBinding3(@NonNull CardView card, @NonNull AppCompatImageView coverImage) {
    this.card = card;
    this.coverImage = coverImage;
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_msg_container;
      CardView card = ViewFinder.findChildViewById(id, rootView);
      if (card == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewFinder.findChildViewById(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      // only required to be present, not kept
      id = R.id.type_text;
      TextView typeText = ViewFinder.findChildViewById(id, rootView);
      if (typeText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise ClassCastException is thrown even though
      // all three children were found.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      return new CardItemBinding3(card, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
