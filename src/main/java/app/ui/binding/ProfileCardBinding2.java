package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

/**
 * Binds a card whose root must be a RelativeLayout. The root is kept and returned by getRoot().
 */
public final class ProfileCardBinding2 {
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

   @NonNull
   public static ProfileCardBinding2 bind(@NonNull View rootView) {
      // Ten required lookups run in this order, and viewId always names the one in progress. For
      // example, if arrowIcon is missing, the message names resource 2131362415 and nothing after
      // it is looked up.
      int viewId = 2131362310;
      AppCompatImageView iconView = (AppCompatImageView)ViewFinder.findChildViewById(2131362310, rootView);
      if (iconView != null) {
         viewId = 2131362311;
         ShapeableImageView avatarView = (ShapeableImageView)ViewFinder.findChildViewById(2131362311, rootView);
         if (avatarView != null) {
            viewId = 2131362396;
            AppCompatImageView badgeIcon = (AppCompatImageView)ViewFinder.findChildViewById(2131362396, rootView);
            if (badgeIcon != null) {
               viewId = 2131362415;
               AppCompatImageView arrowIcon = (AppCompatImageView)ViewFinder.findChildViewById(2131362415, rootView);
               if (arrowIcon != null) {
                  viewId = 2131362455;
                  LottieAnimationView animationView = (LottieAnimationView)ViewFinder.findChildViewById(2131362455, rootView);
                  if (animationView != null) {
                     viewId = 2131362474;
                     // Both of these RelativeLayout children must be present for bind to succeed.
                     RelativeLayout linearLayout = (RelativeLayout)ViewFinder.findChildViewById(2131362474, rootView);
                     if (linearLayout != null) {
                        viewId = 2131362540;
                        RelativeLayout relativeLayout = (RelativeLayout)ViewFinder.findChildViewById(2131362540, rootView);
                        if (relativeLayout != null) {
                           viewId = 2131363106;
                           EmojiTextView nameText = (EmojiTextView)ViewFinder.findChildViewById(2131363106, rootView);
                           if (nameText != null) {
                              viewId = 2131363186;
                              EmojiTextView levelText = (EmojiTextView)ViewFinder.findChildViewById(2131363186, rootView);
                              if (levelText != null) {
                                 viewId = 2131363212;
                                 EmojiTextView subText = (EmojiTextView)ViewFinder.findChildViewById(2131363212, rootView);
                                 if (subText != null) {
                                    // The root cast happens last, so a wrong root type is reported
                                    // only after every child was found.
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

      // getResourceName itself throws Resources.NotFoundException if viewId has no resource entry,
      // and then the message below is never built.
      String resourceName = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
