/*
 * Binds an existing notice row view into four image views, a Lottie animation view and three emoji
 * text views under a RelativeLayout root. bind follows the same lookup order as MessageItemBinding
 * through the two required containers, then reads a different set of ids for the text fields. Each
 * lookup runs only after the previous one succeeded. A miss throws a NullPointerException naming
 * the first absent id.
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

public final class NoticeItemBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final AppCompatImageView iconBadge;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final EmojiTextView textOne;

  @NonNull
  public final EmojiTextView textTwo;

  @NonNull
  public final EmojiTextView textThree;

  private NoticeItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iconLeft,
      @NonNull ShapeableImageView avatar, @NonNull AppCompatImageView iconRight,
      @NonNull AppCompatImageView iconBadge, @NonNull LottieAnimationView animationView,
      @NonNull EmojiTextView textOne, @NonNull EmojiTextView textTwo,
      @NonNull EmojiTextView textThree) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.avatar = avatar;
    this.iconRight = iconRight;
    this.iconBadge = iconBadge;
    this.animationView = animationView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeItemBinding bind(@NonNull View rootView) {
    // i is reassigned before each lookup. If image_two is present but iv_avatar is not, for
    // example, i still holds R.id.iv_avatar at the throw.
    int i = R.id.image_two;
    AppCompatImageView iconLeft = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.image_two, rootView);
    if (iconLeft != null) {
      i = R.id.iv_avatar;
      ShapeableImageView avatar = (ShapeableImageView) views.ViewFinder.findChildViewById(R.id.iv_avatar, rootView);
      if (avatar != null) {
        i = R.id.image_three;
        AppCompatImageView iconRight = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.image_three, rootView);
        if (iconRight != null) {
          i = R.id.image_four;
          AppCompatImageView iconBadge = (AppCompatImageView) views.ViewFinder.findChildViewById(R.id.image_four, rootView);
          if (iconBadge != null) {
            i = R.id.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) views.ViewFinder.findChildViewById(R.id.animation_view, rootView);
            if (animationView != null) {
              i = R.id.text_container;
              // Both text containers are required but unused after their null checks; removing one
              // from the layout makes bind fail.
              RelativeLayout reverse = (RelativeLayout) views.ViewFinder.findChildViewById(R.id.text_container, rootView);
              if (reverse != null) {
                i = R.id.text_container_2;
                RelativeLayout reverseLeft = (RelativeLayout) views.ViewFinder.findChildViewById(R.id.text_container_2, rootView);
                if (reverseLeft != null) {
                  i = R.id.text_one;
                  // The text ids shift relative to MessageItemBinding: textOne is R.id.text_one,
                  // textTwo is R.id.tv_nickname and textThree is R.id.text_three_3.
                  EmojiTextView textOne = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_one, rootView);
                  if (textOne != null) {
                    i = R.id.tv_nickname;
                    EmojiTextView textTwo = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.tv_nickname, rootView);
                    if (textTwo != null) {
                      i = R.id.text_three_3;
                      EmojiTextView textThree = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_three_3, rootView);
                      if (textThree != null) {
                        // The root is cast only after every child has been found, so a
                        // non-RelativeLayout root fails here with ClassCastException.
                        return new NoticeItemBinding((RelativeLayout) rootView, iconLeft, avatar, iconRight, iconBadge, animationView, textOne, textTwo, textThree);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
