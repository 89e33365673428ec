/*
 * Binds an existing icon row view to its image, an inner RelativeLayout and a title text. bind
 * looks up the three children in order and throws a NullPointerException naming the first absent
 * id. The binding keeps no root reference, so the caller keeps the view it passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class ItemIconBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EmojiTextView titleText;

  private ItemIconBinding(@NonNull AppCompatImageView iconImage,
      @NonNull RelativeLayout contentLayout, @NonNull EmojiTextView titleText) {
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemIconBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      // contentLayout is bound from the ly_root id.
      id = R.id.ly_root;
      RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildView(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text_4;
      EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all three children are found, so
      // a wrong type shows as ClassCastException rather than as the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new ItemIconBinding(iconImage, contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
