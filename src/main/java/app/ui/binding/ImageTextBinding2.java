/*
 * Binds an existing row view that holds an image and three text views, with the RelativeLayout
 * root itself exposed as contentLayout. bind checks five IDs in order, one of them only for
 * presence, and builds the binding only after all are found. Otherwise it throws
 * NullPointerException naming the ID that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class ImageTextBinding2 {
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView secondText;

  @NonNull
  public final EmojiTextView thirdText;

  private ImageTextBinding2(@NonNull ShapeableImageView image,
      @NonNull RelativeLayout contentLayout, @NonNull EmojiTextView firstText,
      @NonNull EmojiTextView secondText, @NonNull EmojiTextView thirdText) {
    this.image = image;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewFinder.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups, so a root of the wrong type fails with
      // ClassCastException even when later children would be missing. This same object becomes
      // contentLayout.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      // only required to be present, not kept
      id = R.id.coordinator_container;
      LinearLayout textLayout = ViewFinder.findChildViewById(id, rootView);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.first_text;
      EmojiTextView firstText = ViewFinder.findChildViewById(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      // secondText is looked up by R.id.name, an ID that TextRowBinding also uses for its
      // firstText; each bind passes its own root to the lookup.
      id = R.id.name;
      EmojiTextView secondText = ViewFinder.findChildViewById(id, rootView);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      EmojiTextView thirdText = ViewFinder.findChildViewById(id, rootView);
      if (thirdText == null) {
        break missingId;
      }

      return new ImageTextBinding2(image, rootRelativeLayout, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
