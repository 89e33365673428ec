/*
 * Binds an existing message row view and pulls out four image views, a Lottie animation view and
 * three emoji text views. bind walks the ids in a set order and also requires two RelativeLayout
 * containers, though it stores neither of them. The first missing id ends the chain with a
 * NullPointerException naming it. getRoot returns the bound root as a RelativeLayout.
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

public final class MessageItemBinding {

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

  private MessageItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iconLeft,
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
  public static MessageItemBinding bind(@NonNull View rootView) {
    // This binding works on a view the caller already created, so inflating and attaching the row
    // stay with the caller. i is reassigned before each lookup so that the error names the failing
    // id.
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
              // text_container and text_container_2 must exist for bind to succeed, but they are
              // only tested for presence and then dropped.
              RelativeLayout reverse = (RelativeLayout) views.ViewFinder.findChildViewById(R.id.text_container, rootView);
              if (reverse != null) {
                i = R.id.text_container_2;
                RelativeLayout reverseLeft = (RelativeLayout) views.ViewFinder.findChildViewById(R.id.text_container_2, rootView);
                if (reverseLeft != null) {
                  i = R.id.text_one_4;
                  EmojiTextView textOne = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_one_4, rootView);
                  if (textOne != null) {
                    // Field names do not track ids here: textOne comes from R.id.text_one_4,
                    // textTwo from R.id.text_one and textThree from R.id.tv_nickname.
                    i = R.id.text_one;
                    EmojiTextView textTwo = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.text_one, rootView);
                    if (textTwo != null) {
                      i = R.id.tv_nickname;
                      EmojiTextView textThree = (EmojiTextView) views.ViewFinder.findChildViewById(R.id.tv_nickname, rootView);
                      if (textThree != null) {
                        // The RelativeLayout cast runs only after all nine lookups, so a wrong
                        // root type surfaces as ClassCastException, not as a missing id.
                        return new MessageItemBinding((RelativeLayout) rootView, iconLeft, avatar,
                            iconRight, iconBadge, animationView, textOne, textTwo, textThree);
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
