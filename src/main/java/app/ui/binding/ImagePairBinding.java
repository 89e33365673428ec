package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds two required shapeable images from a row whose root must be a RelativeLayout.
 */
public final class ImagePairBinding {
  @NonNull
  public final ShapeableImageView firstImage;

  @NonNull
  public final ShapeableImageView secondImage;

  private ImagePairBinding(@NonNull ShapeableImageView firstImage,
      @NonNull ShapeableImageView secondImage) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @NonNull
  public static ImagePairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362387;
      ShapeableImageView firstImage = (ShapeableImageView) views.ViewFinder.findChildViewById(2131362387, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362389;
      ShapeableImageView secondImage = (ShapeableImageView) views.ViewFinder.findChildViewById(2131362389, rootView);
      if (secondImage == null) {
        break missingId;
      }

      // The cast is checked only after both images are found. Another root type throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;
      return new ImagePairBinding(firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
