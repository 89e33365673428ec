/*
 * Binds an OwnerUserLayout, a name text and a TranslateView found under an existing view. bind
 * looks up owner_badge, name and translate_view in that order, casting each to its type, and
 * throws a NullPointerException naming the first id that yields null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.TranslateView;
import com.veldevio.sirius.ui.user.layout.OwnerUserLayout;

public final class OwnerUserBinding {
  /**
   * Filled from the child with id owner_badge.
   */
  @NonNull
  public final OwnerUserLayout ownerLayout;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final TranslateView translateView;

  private OwnerUserBinding(@NonNull OwnerUserLayout ownerLayout, @NonNull EmojiTextView nameText,
      @NonNull TranslateView translateView) {
    this.ownerLayout = ownerLayout;
    this.nameText = nameText;
    this.translateView = translateView;
  }

  /**
   * A child found under an id but of another class fails at its cast with ClassCastException, not
   * with the missing-view message.
   */
  @NonNull
  public static OwnerUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.owner_badge;
      OwnerUserLayout ownerLayout = (OwnerUserLayout) views.ViewFinder.findChildViewById(R.id.owner_badge, rootView);
      if (ownerLayout == null) {
        break missingId;
      }

      id = R.id.name;
      EmojiTextView nameText = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.name, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.translate_view;
      TranslateView translateView = (TranslateView) views.ViewFinder.findChildViewById(R.id.translate_view, rootView);
      if (translateView == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;
      return new OwnerUserBinding(ownerLayout, nameText, translateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
