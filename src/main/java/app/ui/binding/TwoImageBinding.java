/*
 * Binds two image views found by the ids copy_contacts and copy_add, and exposes them as final
 * fields. It keeps no root reference and has no getRoot, so callers must hold the view they passed
 * in. bind checks the ids in that order, and the first missing one becomes a NullPointerException
 * message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class TwoImageBinding {
   
  @NonNull public final AppCompatImageView firstImage;

  @NonNull public final AppCompatImageView secondImage;

  private TwoImageBinding(@NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @NonNull
  public static TwoImageBinding bind(@NonNull View view) {
    
    // Holds the id being checked; if copy_contacts is absent, copy_add is never looked up.
    int id;
    missingId: {
      id = R.id.copy_contacts;
      AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findChild(id, view);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.copy_add;
      AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findChild(id, view);
      if (secondImage == null) {
        break missingId;
      }

      // The passed view must be a LinearLayout, or this cast throws ClassCastException; it runs
      // only once both images are found.
      LinearLayout rootLayout = (LinearLayout) view;

      return new TwoImageBinding(firstImage, secondImage);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
