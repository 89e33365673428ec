/*
 * Holds typed references to the views of R.layout.view_msg_audio under a LinearLayout root: a
 * status view, an image and an emoji-capable text view. The static inflate overloads build the
 * tree and delegate to bind, which looks each view up by id and either returns a fully populated
 * holder or throws naming the first id it could not find.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ViewMsgAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup below takes whatever widget carries iv_audio_status without
   * a cast; callers needing a specific type must cast it themselves.
   */
  @NonNull
  public final View ivAudioStatus;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final EmojiTextView tvAudioDuration;

  private ViewMsgAudioBinding(@NonNull LinearLayout rootView, @NonNull View ivAudioStatus,
      @NonNull AppCompatImageView ivStatus, @NonNull EmojiTextView tvAudioDuration) {
    this.rootView = rootView;
    this.ivAudioStatus = ivAudioStatus;
    this.ivStatus = ivStatus;
    this.tvAudioDuration = tvAudioDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root and not the parent; a
    // non-null parent still lets it create the root's layout params.
    View root = inflater.inflate(R.layout.view_msg_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several are absent;
      // iv_audio_status is checked first, then iv_status, then tv_audio_duration.
      id = R.id.iv_audio_status;
      View ivAudioStatus = ViewFinder.findChildViewById(id, rootView);
      if (ivAudioStatus == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_audio_duration;
      EmojiTextView tvAudioDuration = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAudioDuration == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast throws ClassCastException if
      // the tree's root is not a LinearLayout.
      return new ViewMsgAudioBinding((LinearLayout) rootView, ivAudioStatus, ivStatus,
          tvAudioDuration);
    }
    // id holds the id being looked up when the break fired, so the exception names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
