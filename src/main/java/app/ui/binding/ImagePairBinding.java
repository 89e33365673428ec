/*
 * Wraps the two image views of an existing view tree. bind looks them up by id in order and, on
 * the first null result, throws a NullPointerException naming that id; only a complete lookup
 * reaches the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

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
      id = R.id.first_image_2;
      ShapeableImageView firstImage = (ShapeableImageView) views.ViewFinder.findChildViewById(R.id.first_image_2, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ShapeableImageView secondImage = (ShapeableImageView) views.ViewFinder.findChildViewById(R.id.second_image, rootView);
      if (secondImage == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;
      return new ImagePairBinding(firstImage, secondImage);
    }
    // If first_image_2 is found but second_image is not, id was last set to second_image, so the
    // message ends in the "package:id/second_image" name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
