/*
 * Wraps an already inflated RelativeLayout and resolves its image, avatar, Lottie animation and
 * text children into typed final fields. Instances come only from the static bind method, because
 * the constructor is private. bind looks each child up by resource id through
 * ViewFinder.findChildViewById and stops at the first id that yields null. It turns that id into
 * its resource name for a NullPointerException. Each lookup is also cast to a fixed widget type,
 * so a child of another type fails with ClassCastException rather than with the missing-view
 * error.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;

import views.ViewFinder;

public final class AvatarLottieBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final EmojiTextView textOne;

  @NonNull
  public final EmojiTextView textTwo;

  /**
   * Only stores references; bind has already checked that every argument is non-null before
   * calling this.
   */
  private AvatarLottieBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull ShapeableImageView avatarImage, @NonNull AppCompatImageView imageThree,
      @NonNull AppCompatImageView imageFour, @NonNull LottieAnimationView lottieView,
      @NonNull EmojiTextView textOne, @NonNull EmojiTextView textTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.avatarImage = avatarImage;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.lottieView = lottieView;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must itself be a RelativeLayout, because the final return casts it; that cast only
   * runs after every child lookup has succeeded.
   */
  @NonNull
  public static AvatarLottieBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.image_one;
      AppCompatImageView imageOne = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.image_three;
      AppCompatImageView imageThree = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      AppCompatImageView imageFour = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
      if (lottieView == null) {
        break missingId;
      }

      // The text container must be present for bind to succeed, but no field keeps it.
      id = R.id.text_container;
      RelativeLayout textContainer = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.text_one;
      EmojiTextView textOne = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (textOne == null) {
        break missingId;
      }

      // textTwo is read from tv_nickname, just as avatarImage comes from iv_avatar and lottieView
      // from animation_view, so field names and layout ids do not match.
      id = R.id.tv_nickname;
      EmojiTextView textTwo = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (textTwo == null) {
        break missingId;
      }

      return new AvatarLottieBinding((RelativeLayout) rootView, imageOne, imageTwo, avatarImage, imageThree, imageFour, lottieView, textOne, textTwo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a failed image_two lookup is reported by that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
