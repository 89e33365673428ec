/*
 * Binds the video player layout: a PlayerView plus bottom and middle controller views under a
 * RelativeLayout root, exposed as public final fields. Callers go through inflate, which always
 * ends in bind, or call bind on a root they already have. Either way every field is non-null once
 * construction succeeds, since bind refuses to build the object if any child is missing.
 */
package com.zenravan.im.android.preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.preview.R;
import com.zenravan.im.preview.player.THKPlayerBottomController;
import com.zenravan.im.preview.player.THKPlayerMiddleController;

import views.ViewFinder;

public final class LayoutVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THKPlayerBottomController bottomController;

  @NonNull
  public final THKPlayerMiddleController middleController;

  @NonNull
  public final PlayerView playerView;

  private LayoutVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull THKPlayerBottomController bottomController,
      @NonNull THKPlayerMiddleController middleController, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.bottomController = bottomController;
    this.middleController = middleController;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, so the root gets no layout params from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here returns the inflated root itself rather than the parent, which is what
    // bind needs; attaching happens afterwards by hand.
    View root = inflater.inflate(R.layout.layout_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which names the id that was not found.
    int id;
    missingId: {
      // The lookups run in a fixed order and id is reassigned before each one. When several
      // children are missing, only the first absent one is named in the exception, checking
      // bottom_controller, then middle_controller, then player_view.
      id = R.id.bottom_controller;
      THKPlayerBottomController bottomController =
          (THKPlayerBottomController) ViewFinder.findChildViewById(id, rootView);
      if (bottomController == null) {
        break missingId;
      }

      id = R.id.middle_controller;
      THKPlayerMiddleController middleController =
          (THKPlayerMiddleController) ViewFinder.findChildViewById(id, rootView);
      if (middleController == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = (PlayerView) ViewFinder.findChildViewById(id, rootView);
      if (playerView == null) {
        break missingId;
      }

      return new LayoutVideoPlayerBinding((RelativeLayout) rootView, bottomController,
          middleController, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
