/*
 * Binds the itemview_session_member layout. inflate builds the tree and passes its root to bind,
 * which treats that root as the clContainer reference and looks up five children by id. Both the
 * private rootView field and clContainer point to the same ConstraintLayout object, so getRoot()
 * and clContainer can be used interchangeably.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ItemviewSessionMemberBinding {
  /**
   * Same object as clContainer, because bind passes the cast root in for both parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarCorner;

  @NonNull
  public final AppCompatImageView ivNickname;

  @NonNull
  public final EmojiTextView tvNickLabel;

  @NonNull
  public final EmojiTextView tvNickname;

  /**
   * Reached only through bind, after every lookup has returned a non-null view.
   */
  private ItemviewSessionMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivAvatarCorner, @NonNull AppCompatImageView ivNickname,
      @NonNull EmojiTextView tvNickLabel, @NonNull EmojiTextView tvNickname) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCorner = ivAvatarCorner;
    this.ivNickname = ivNickname;
    this.tvNickLabel = tvNickLabel;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewSessionMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewSessionMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view manually; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.itemview_session_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewSessionMemberBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing-id check. No id lookup is made for cl_container.
    missingId: {
      // The root view itself is the container.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Each lookup records its id first, so on a break the error path can name the view that is
      // missing; the first missing view in this order is the one reported.
      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewFinder.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_corner;
      AppCompatImageView ivAvatarCorner = ViewFinder.findChildViewById(id, rootView);
      if (ivAvatarCorner == null) {
        break missingId;
      }

      id = R.id.iv_nickname;
      AppCompatImageView ivNickname = ViewFinder.findChildViewById(id, rootView);
      if (ivNickname == null) {
        break missingId;
      }

      id = R.id.tv_nick_label;
      EmojiTextView tvNickLabel = ViewFinder.findChildViewById(id, rootView);
      if (tvNickLabel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      EmojiTextView tvNickname = ViewFinder.findChildViewById(id, rootView);
      if (tvNickname == null) {
        break missingId;
      }

      // The second cast cannot fail, because the root has already been cast successfully above.
      return new ItemviewSessionMemberBinding((ConstraintLayout) rootView, clContainer, ivAvatar,
          ivAvatarCorner, ivNickname, tvNickLabel, tvNickname);
    }
    // Converts the stored id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
