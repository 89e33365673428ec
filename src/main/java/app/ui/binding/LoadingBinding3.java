package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;

import views.ViewFinder;

/**
 * container is the root view itself, cast from the view passed to bind. The other fields are its
 * children.
 */
public final class LoadingBinding3 {
  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EmojiTextView messageText;

  /**
   * topFrame and bottomFrame share a type. Their order here and in bind must match, or the two
   * fields swap with no error.
   */
  private LoadingBinding3(@NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame, @NonNull LottieAnimationView loadingAnimation,
      @NonNull ConstraintLayout container, @NonNull EmojiTextView messageText) {
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.loadingAnimation = loadingAnimation;
    this.container = container;
    this.messageText = messageText;
  }

  /**
   * Looks up each child by id, in order. Throws NullPointerException naming the first one not
   * found, or ClassCastException on a wrong view or root type.
   */
  @NonNull
  public static LoadingBinding3 bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      id = 2131362071;
      FrameLayout topFrame = (FrameLayout) ViewFinder.findChildView(2131362071, rootView);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131362072;
      FrameLayout bottomFrame = (FrameLayout) ViewFinder.findChildView(2131362072, rootView);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131362458;
      LottieAnimationView loadingAnimation =
          (LottieAnimationView) ViewFinder.findChildView(2131362458, rootView);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root that is not a ConstraintLayout
      // fails before the text views are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131363114;
      AppCompatTextView empty = (AppCompatTextView) ViewFinder.findChildView(2131363114, rootView);
      if (empty == null) {
        break missingId;
      }

      id = 2131363115;
      AppCompatTextView error = (AppCompatTextView) ViewFinder.findChildView(2131363115, rootView);
      if (error == null) {
        break missingId;
      }

      id = 2131363292;
      EmojiTextView messageText = (EmojiTextView) ViewFinder.findChildView(2131363292, rootView);
      if (messageText == null) {
        break missingId;
      }

      return new LoadingBinding3(topFrame, bottomFrame, loadingAnimation,
          container, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
