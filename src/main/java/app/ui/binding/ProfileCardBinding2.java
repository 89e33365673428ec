/*
 * Binds a profile card that is already inflated: four image views, a Lottie animation view and
 * three EmojiTextViews, all under a RelativeLayout root. bind walks a chain of required lookups
 * through ViewFinder.findChildViewById and builds the binding only when every one succeeds.
 * Otherwise it throws a NullPointerException naming the first absent id. Two RelativeLayout
 * containers, R.id.text_container and R.id.text_container_2, are required by the chain but kept in
 * no field. The root is kept and returned by getRoot.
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

public final class ProfileCardBinding2 {
   /**
    * Holds the rootView given to bind after a cast, so getRoot returns the caller's own view.
    */
   @NonNull
   private final RelativeLayout rootLayout;

   @NonNull
   public final AppCompatImageView iconView;

   @NonNull
   public final ShapeableImageView avatarView;

   @NonNull
   public final AppCompatImageView badgeIcon;

   @NonNull
   public final AppCompatImageView arrowIcon;

   @NonNull
   public final LottieAnimationView animationView;

   @NonNull
   public final EmojiTextView nameText;

   @NonNull
   public final EmojiTextView levelText;

   @NonNull
   public final EmojiTextView subText;

   private ProfileCardBinding2(
      @NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageView iconView,
      @NonNull ShapeableImageView avatarView,
      @NonNull AppCompatImageView badgeIcon,
      @NonNull AppCompatImageView arrowIcon,
      @NonNull LottieAnimationView animationView,
      @NonNull EmojiTextView nameText,
      @NonNull EmojiTextView levelText,
      @NonNull EmojiTextView subText
   ) {
      this.rootLayout = rootLayout;
      this.iconView = iconView;
      this.avatarView = avatarView;
      this.badgeIcon = badgeIcon;
      this.arrowIcon = arrowIcon;
      this.animationView = animationView;
      this.nameText = nameText;
      this.levelText = levelText;
      this.subText = subText;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return this.rootLayout;
   }

   /**
    * Nothing is inflated here; the caller supplies rootView and must make sure it contains all ten
    * ids.
    */
   @NonNull
   public static ProfileCardBinding2 bind(@NonNull View rootView) {
      // Ten required lookups run in this order, and viewId always names the one in progress. For
      // example, if arrowIcon is missing, the message names resource R.id.image_four and nothing after
      // it is looked up.
      int viewId = R.id.image_two;
      // Each cast assumes the view with that id has the stated type; a mismatch throws
      // ClassCastException at its line, not the NullPointerException below.
      AppCompatImageView iconView = (AppCompatImageView)ViewFinder.findChildViewById(R.id.image_two, rootView);
      if (iconView != null) {
         viewId = R.id.iv_avatar;
         ShapeableImageView avatarView = (ShapeableImageView)ViewFinder.findChildViewById(R.id.iv_avatar, rootView);
         if (avatarView != null) {
            viewId = R.id.image_three;
            AppCompatImageView badgeIcon = (AppCompatImageView)ViewFinder.findChildViewById(R.id.image_three, rootView);
            if (badgeIcon != null) {
               viewId = R.id.image_four;
               AppCompatImageView arrowIcon = (AppCompatImageView)ViewFinder.findChildViewById(R.id.image_four, rootView);
               if (arrowIcon != null) {
                  viewId = R.id.animation_view;
                  LottieAnimationView animationView = (LottieAnimationView)ViewFinder.findChildViewById(R.id.animation_view, rootView);
                  if (animationView != null) {
                     // This container and the next are required only as a presence check; their
                     // references are dropped once the chain moves on.
                     viewId = R.id.text_container;
                     RelativeLayout linearLayout = (RelativeLayout)ViewFinder.findChildViewById(R.id.text_container, rootView);
                     if (linearLayout != null) {
                        viewId = R.id.text_container_2;
                        RelativeLayout relativeLayout = (RelativeLayout)ViewFinder.findChildViewById(R.id.text_container_2, rootView);
                        if (relativeLayout != null) {
                           viewId = R.id.text_one_4;
                           // Field names do not follow id names: nameText comes from
                           // R.id.text_one_4, levelText from R.id.text_one and subText from
                           // R.id.tv_nickname. Keep these pairings when editing the layout.
                           EmojiTextView nameText = (EmojiTextView)ViewFinder.findChildViewById(R.id.text_one_4, rootView);
                           if (nameText != null) {
                              viewId = R.id.text_one;
                              EmojiTextView levelText = (EmojiTextView)ViewFinder.findChildViewById(R.id.text_one, rootView);
                              if (levelText != null) {
                                 viewId = R.id.tv_nickname;
                                 EmojiTextView subText = (EmojiTextView)ViewFinder.findChildViewById(R.id.tv_nickname, rootView);
                                 if (subText != null) {
                                    // The root is cast to RelativeLayout only here, after all
                                    // lookups, so a root of another type throws ClassCastException
                                    // instead of the missing-view exception.
                                    return new ProfileCardBinding2(
                                       (RelativeLayout)rootView, iconView, avatarView, badgeIcon, arrowIcon, animationView, nameText, levelText, subText
                                    );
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

      // getResourceName resolves the integer id to its full package:type/entry name, so the
      // message stays readable in logs.
      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
