/*
 * Binds R.layout.view_msg_video, a LinearLayout root under which a CardView, two image views and a
 * TextView are found by id, into one holder of final non-null fields. Both inflate overloads end
 * in bind, which checks the four ids in order and throws on the first one missing, so a returned
 * instance always has every field set; bind can also wrap an already inflated tree with the same
 * shape.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ViewMsgVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardMsgContainer;

  @NonNull
  public final AppCompatImageView ivMsgVideoThumbnail;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final TextView tvVideoDuration;

  private ViewMsgVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardMsgContainer, @NonNull AppCompatImageView ivMsgVideoThumbnail,
      @NonNull AppCompatImageView ivVideoPlay, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.cardMsgContainer = cardMsgContainer;
    this.ivMsgVideoThumbnail = ivMsgVideoThumbnail;
    this.ivVideoPlay = ivVideoPlay;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-derived layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root, which bind needs; attaching
    // happens next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_msg_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so the exit path knows which
    // view was missing; e.g. with the card and thumbnail found but iv_video_play absent, id is
    // iv_video_play and tv_video_duration is never looked up.
    missingId: {
      id = R.id.card_msg_container;
      CardView cardMsgContainer = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardMsgContainer == null) {
        break missingId;
      }

      id = R.id.iv_msg_video_thumbnail;
      // Both image views share one type, so swapping their ids in the layout would still pass
      // these casts; only the id decides which field gets which view.
      AppCompatImageView ivMsgVideoThumbnail = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivMsgVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      AppCompatImageView ivVideoPlay = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ViewMsgVideoBinding((LinearLayout) rootView, cardMsgContainer,
          ivMsgVideoThumbnail, ivVideoPlay, tvVideoDuration);
    }
    // getResourceName maps the failed id back to its resource name, so the thrown message
    // identifies the first missing view of the four by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
