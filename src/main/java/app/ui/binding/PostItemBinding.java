/*
 * Binds a pre-inflated post row of four images, two relative layouts and three texts, where
 * firstLayout is the RelativeLayout root itself rather than a child. bind looks up nine IDs, one
 * only for presence, in the order shown. Any null result sends control to a NullPointerException
 * that names that ID's resource. The nine views that are found or cast go to the private
 * constructor in its parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class PostItemBinding {
  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final ShapeableImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final ShapeableImageView fourthImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final EmojiTextView firstText;

  @NonNull
  public final EmojiTextView secondText;

  @NonNull
  public final EmojiTextView thirdText;

  private PostItemBinding(@NonNull AppCompatImageView firstImage,
      @NonNull ShapeableImageView secondImage, @NonNull AppCompatImageView thirdImage,
      @NonNull ShapeableImageView fourthImage, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull EmojiTextView firstText,
      @NonNull EmojiTextView secondText, @NonNull EmojiTextView thirdText) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static PostItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_image_3;
      AppCompatImageView firstImage = ViewFinder.findChildViewById(id, rootView);
      if (firstImage == null) {
        break missingId;
      }

      // The second image is fetched by R.id.first_image_2 and the first by first_image_3; field
      // order, not ID suffix, decides which field each one fills.
      id = R.id.first_image_2;
      ShapeableImageView secondImage = ViewFinder.findChildViewById(id, rootView);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.image_three;
      AppCompatImageView thirdImage = ViewFinder.findChildViewById(id, rootView);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ShapeableImageView fourthImage = ViewFinder.findChildViewById(id, rootView);
      if (fourthImage == null) {
        break missingId;
      }

      // The cast sits between lookups: a wrong root type throws ClassCastException before
      // relative_third and later IDs are checked. This same object is stored as firstLayout.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.relative_third;
      RelativeLayout secondLayout = ViewFinder.findChildViewById(id, rootView);
      if (secondLayout == null) {
        break missingId;
      }

      // only required to be present, not kept
      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewFinder.findChildViewById(id, rootView);
      if (thirdLayout == null) {
        break missingId;
      }

      // R.id.tv_desc also fills AvatarItemBinding3's firstText. Each bind passes its own root to
      // the lookup, so the shared ID is resolved per layout.
      id = R.id.tv_desc;
      EmojiTextView firstText = ViewFinder.findChildViewById(id, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      EmojiTextView secondText = ViewFinder.findChildViewById(id, rootView);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text_3;
      EmojiTextView thirdText = ViewFinder.findChildViewById(id, rootView);
      if (thirdText == null) {
        break missingId;
      }

      // Argument order must match the constructor: rootRelativeLayout lands in firstLayout and the
      // relative_third child lands in secondLayout.
      return new PostItemBinding(firstImage, secondImage, thirdImage, fourthImage,
          rootRelativeLayout, secondLayout, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
