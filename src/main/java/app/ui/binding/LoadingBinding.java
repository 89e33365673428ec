/*
 * Binds a LinearLayout-rooted loading row holding a spinner view, a message text and a divider.
 * bind checks loading_view, message_text and divider_view in that order and throws on the first
 * one missing, naming it by resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.veldevio.sirius.R;

public final class LoadingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinKitView loadingView;

  @NonNull
  public final EmojiTextView messageText;

  @NonNull
  public final View dividerView;

  private LoadingBinding(@NonNull LinearLayout rootView, @NonNull SpinKitView loadingView,
      @NonNull EmojiTextView messageText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.messageText = messageText;
    this.dividerView = dividerView;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_view;
      SpinKitView loadingView =
          (SpinKitView) views.ViewFinder.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message_text;
      EmojiTextView messageText =
          (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // The divider is kept as a plain View, so no cast is needed and any view type with this ID
      // is accepted.
      View dividerView = views.ViewFinder.findChildViewById(id, rootView);
      if (dividerView == null) {
        break missingId;
      }

      // The LinearLayout cast is done only after all three children were found, so a wrong root
      // type throws ClassCastException rather than the missing-view message.
      return new LoadingBinding((LinearLayout) rootView, loadingView, messageText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
