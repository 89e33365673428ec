/*
 * Binds the itemview_session layout, whose root is a SwipeLayout from the com.aitsuki.swipe
 * library, to fourteen typed references. The inflate overloads build the tree and pass its root to
 * bind. bind looks up the thirteen children by id in a fixed order and stops at the first one that
 * is missing. Only after all of them are found does it cast the root and call the private
 * constructor, so any instance it returns has every field non-null.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.aitsuki.swipe.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ItemviewSessionBinding {
  /**
   * Private; getRoot returns it typed as SwipeLayout, so callers can reach the swipe container
   * without casting.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Public final references filled once by bind. tvSessionDelete, tvSessionMute and tvSessionTop
   * are plain TextView, tvLastTime and tvUnreadCount are AppCompatTextView, and the other text
   * fields are EmojiTextView; the view behind each id must be assignable to the declared type.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSendStatus;

  @NonNull
  public final AppCompatImageView ivSessionStatus;

  @NonNull
  public final EmojiTextView tvAtInfo;

  @NonNull
  public final EmojiTextView tvLastMessage;

  @NonNull
  public final AppCompatTextView tvLastTime;

  @NonNull
  public final EmojiTextView tvNickname;

  @NonNull
  public final EmojiTextView tvSenderName;

  @NonNull
  public final TextView tvSessionDelete;

  @NonNull
  public final TextView tvSessionMute;

  @NonNull
  public final TextView tvSessionTop;

  @NonNull
  public final AppCompatTextView tvUnreadCount;

  /**
   * Reached only from bind, after all thirteen lookups have returned non-null views.
   */
  private ItemviewSessionBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivSendStatus, @NonNull AppCompatImageView ivSessionStatus,
      @NonNull EmojiTextView tvAtInfo, @NonNull EmojiTextView tvLastMessage,
      @NonNull AppCompatTextView tvLastTime, @NonNull EmojiTextView tvNickname,
      @NonNull EmojiTextView tvSenderName, @NonNull TextView tvSessionDelete,
      @NonNull TextView tvSessionMute, @NonNull TextView tvSessionTop,
      @NonNull AppCompatTextView tvUnreadCount) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivSendStatus = ivSendStatus;
    this.ivSessionStatus = ivSessionStatus;
    this.tvAtInfo = tvAtInfo;
    this.tvLastMessage = tvLastMessage;
    this.tvLastTime = tvLastTime;
    this.tvNickname = tvNickname;
    this.tvSenderName = tvSenderName;
    this.tvSessionDelete = tvSessionDelete;
    this.tvSessionMute = tvSessionMute;
    this.tvSessionTop = tvSessionTop;
    this.tvUnreadCount = tvUnreadCount;
  }

  /**
   * Returns the view given to bind, which for the inflate overloads is the root of the freshly
   * inflated layout.
   */
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes have no parent to resolve
   * against and are not applied.
   */
  @NonNull
  public static ItemviewSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the view is added on the next line,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.itemview_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewSessionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that it names the failing view when a break reaches the error
    // path.
    int id;
    // Each null result breaks out of this block. The order of checks fixes which id is reported:
    // with tv_last_time and tv_unread_count both missing, only tv_last_time appears in the
    // message.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewFinder.findChildViewById(id, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewFinder.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_send_status;
      AppCompatImageView ivSendStatus = ViewFinder.findChildViewById(id, rootView);
      if (ivSendStatus == null) {
        break missingId;
      }

      id = R.id.iv_session_status;
      AppCompatImageView ivSessionStatus = ViewFinder.findChildViewById(id, rootView);
      if (ivSessionStatus == null) {
        break missingId;
      }

      id = R.id.tv_at_info;
      EmojiTextView tvAtInfo = ViewFinder.findChildViewById(id, rootView);
      if (tvAtInfo == null) {
        break missingId;
      }

      id = R.id.tv_last_message;
      EmojiTextView tvLastMessage = ViewFinder.findChildViewById(id, rootView);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      AppCompatTextView tvLastTime = ViewFinder.findChildViewById(id, rootView);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      EmojiTextView tvNickname = ViewFinder.findChildViewById(id, rootView);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      EmojiTextView tvSenderName = ViewFinder.findChildViewById(id, rootView);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_session_delete;
      TextView tvSessionDelete = ViewFinder.findChildViewById(id, rootView);
      if (tvSessionDelete == null) {
        break missingId;
      }

      id = R.id.tv_session_mute;
      TextView tvSessionMute = ViewFinder.findChildViewById(id, rootView);
      if (tvSessionMute == null) {
        break missingId;
      }

      id = R.id.tv_session_top;
      TextView tvSessionTop = ViewFinder.findChildViewById(id, rootView);
      if (tvSessionTop == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      AppCompatTextView tvUnreadCount = ViewFinder.findChildViewById(id, rootView);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // A root that is not a SwipeLayout throws ClassCastException here, after all the child
      // lookups have succeeded.
      return new ItemviewSessionBinding((SwipeLayout) rootView, clContainer, ivAvatar, ivSendStatus,
          ivSessionStatus, tvAtInfo, tvLastMessage, tvLastTime, tvNickname, tvSenderName,
          tvSessionDelete, tvSessionMute, tvSessionTop, tvUnreadCount);
    }
    // Builds the readable resource name of the first missing id; an id that these resources do not
    // know makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view in this layout is reported as a NullPointerException whose message
    // carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
