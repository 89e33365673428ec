/*
 * Binds a loading and state panel whose root is a ConstraintLayout: two frames, a Lottie animation
 * and an emoji text view exposed as messageText. bind looks up six children in a fixed order and
 * fails with a NullPointerException naming the first absent ID. The root is stored in the public
 * container field rather than behind a getRoot accessor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.veldevio.sirius.R;

import views.ViewFinder;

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

  private LoadingBinding3(@NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame, @NonNull LottieAnimationView loadingAnimation,
      @NonNull ConstraintLayout container, @NonNull EmojiTextView messageText) {
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.loadingAnimation = loadingAnimation;
    this.container = container;
    this.messageText = messageText;
  }

  @NonNull
  public static LoadingBinding3 bind(@NonNull View rootView) {
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      id = R.id.top_frame;
      FrameLayout topFrame = (FrameLayout) ViewFinder.findChildView(R.id.top_frame, rootView);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = (FrameLayout) ViewFinder.findChildView(R.id.bottom_frame, rootView);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      LottieAnimationView loadingAnimation =
          (LottieAnimationView) ViewFinder.findChildView(R.id.loading_animation, rootView);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException once the first three views are found, before empty, error and more_text
      // are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The empty and error views must both exist for binding to succeed, though the binding keeps
      // neither.
      id = R.id.empty;
      AppCompatTextView empty = (AppCompatTextView) ViewFinder.findChildView(R.id.empty, rootView);
      if (empty == null) {
        break missingId;
      }

      id = R.id.error;
      AppCompatTextView error = (AppCompatTextView) ViewFinder.findChildView(R.id.error, rootView);
      if (error == null) {
        break missingId;
      }

      // messageText is the view with ID more_text.
      id = R.id.more_text;
      EmojiTextView messageText = (EmojiTextView) ViewFinder.findChildView(R.id.more_text, rootView);
      if (messageText == null) {
        break missingId;
      }

      return new LoadingBinding3(topFrame, bottomFrame, loadingAnimation,
          container, messageText);
    }
    // getResourceName gives the package:id/entry form. For example, a missing error view yields a
    // message ending in id/error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
