/*
 * Binds the itemview_msg_left_container layout, a RelativeLayout root with fourteen required child
 * views of image, layout, text, progress and custom view types. inflate creates the tree, and bind
 * resolves each child in a fixed order, returning the holder only when all fourteen are present.
 * The first absent child stops the lookups and produces a NullPointerException naming it; later
 * children are not checked.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenravan.im.android.ui.R;
import com.zenravan.im.android.ui.fragment.view.IMReadStatusView;
import com.zenravan.im.android.ui.fragment.view.IMReferMsgLayout;

import views.ViewFinder;

public final class ItemviewMsgLeftContainerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarCorner;

  @NonNull
  public final AppCompatImageView ivMsgResend;

  @NonNull
  public final AppCompatImageView ivMsgSelect;

  @NonNull
  public final AppCompatImageView ivNickname;

  @NonNull
  public final LinearLayout lyNick;

  @NonNull
  public final LinearLayout msgBodyContent;

  @NonNull
  public final LinearLayout msgContent;

  @NonNull
  public final IMReferMsgLayout msgReplyContent;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final IMReadStatusView readStatus;

  @NonNull
  public final TextView tvMsgTips;

  @NonNull
  public final EmojiTextView tvNickLabel;

  @NonNull
  public final EmojiTextView tvNickname;

  /**
   * Several parameters share a type: four AppCompatImageView, three LinearLayout and two
   * EmojiTextView. The argument order in bind must therefore match this parameter order exactly,
   * because a swap still compiles but binds a field to the wrong view.
   */
  private ItemviewMsgLeftContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull AppCompatImageView ivAvatarCorner,
      @NonNull AppCompatImageView ivMsgResend, @NonNull AppCompatImageView ivMsgSelect,
      @NonNull AppCompatImageView ivNickname, @NonNull LinearLayout lyNick,
      @NonNull LinearLayout msgBodyContent, @NonNull LinearLayout msgContent,
      @NonNull IMReferMsgLayout msgReplyContent, @NonNull ProgressBar pbSending,
      @NonNull IMReadStatusView readStatus, @NonNull TextView tvMsgTips,
      @NonNull EmojiTextView tvNickLabel, @NonNull EmojiTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCorner = ivAvatarCorner;
    this.ivMsgResend = ivMsgResend;
    this.ivMsgSelect = ivMsgSelect;
    this.ivNickname = ivNickname;
    this.lyNick = lyNick;
    this.msgBodyContent = msgBodyContent;
    this.msgContent = msgContent;
    this.msgReplyContent = msgReplyContent;
    this.pbSending = pbSending;
    this.readStatus = readStatus;
    this.tvMsgTips = tvMsgTips;
    this.tvNickLabel = tvNickLabel;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewMsgLeftContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewMsgLeftContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's layout params here. attachToParent true adds the root
    // through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.itemview_msg_left_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewMsgLeftContainerBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Each step stores the id before its lookup. For example, if pb_sending is absent, the nine
      // earlier lookups have succeeded, id equals R.id.pb_sending, and read_status through
      // tv_nickname are never looked up.
      id = R.id.iv_avatar;
      // Each cast follows its lookup, so a view of a different type under an expected id throws
      // ClassCastException rather than the missing-view exception.
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewFinder.find(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_corner;
      AppCompatImageView ivAvatarCorner = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivAvatarCorner == null) {
        break missingId;
      }

      id = R.id.iv_msg_resend;
      AppCompatImageView ivMsgResend = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivMsgResend == null) {
        break missingId;
      }

      id = R.id.iv_msg_select;
      AppCompatImageView ivMsgSelect = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivMsgSelect == null) {
        break missingId;
      }

      id = R.id.iv_nickname;
      AppCompatImageView ivNickname = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivNickname == null) {
        break missingId;
      }

      id = R.id.ly_nick;
      LinearLayout lyNick = (LinearLayout) ViewFinder.find(id, rootView);
      if (lyNick == null) {
        break missingId;
      }

      id = R.id.msg_body_content;
      LinearLayout msgBodyContent = (LinearLayout) ViewFinder.find(id, rootView);
      if (msgBodyContent == null) {
        break missingId;
      }

      id = R.id.msg_content;
      LinearLayout msgContent = (LinearLayout) ViewFinder.find(id, rootView);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_reply_content;
      IMReferMsgLayout msgReplyContent = (IMReferMsgLayout) ViewFinder.find(id, rootView);
      if (msgReplyContent == null) {
        break missingId;
      }

      id = R.id.pb_sending;
      ProgressBar pbSending = (ProgressBar) ViewFinder.find(id, rootView);
      if (pbSending == null) {
        break missingId;
      }

      id = R.id.read_status;
      IMReadStatusView readStatus = (IMReadStatusView) ViewFinder.find(id, rootView);
      if (readStatus == null) {
        break missingId;
      }

      id = R.id.tv_msg_tips;
      TextView tvMsgTips = (TextView) ViewFinder.find(id, rootView);
      if (tvMsgTips == null) {
        break missingId;
      }

      id = R.id.tv_nick_label;
      EmojiTextView tvNickLabel = (EmojiTextView) ViewFinder.find(id, rootView);
      if (tvNickLabel == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      EmojiTextView tvNickname = (EmojiTextView) ViewFinder.find(id, rootView);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null; the RelativeLayout cast of the
      // root happens here, last.
      return new ItemviewMsgLeftContainerBinding((RelativeLayout) rootView, ivAvatar, ivAvatarCorner,
          ivMsgResend, ivMsgSelect, ivNickname, lyNick, msgBodyContent, msgContent, msgReplyContent,
          pbSending, readStatus, tvMsgTips, tvNickLabel, tvNickname);
    }
    // The resource name comes from the root's Resources and gives the package:type/entry form of
    // the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
