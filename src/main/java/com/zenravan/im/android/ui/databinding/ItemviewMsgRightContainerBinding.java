/*
 * Wraps the views of the itemview_msg_right_container layout in one object so callers use typed
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each of the fourteen child views by id and passes them, with the root,
 * to the private constructor. Because bind is the only way to reach the constructor, every
 * instance holds all fifteen references non-null, and a layout that lacks one of these ids fails
 * inside bind rather than later when the field is used.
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

public final class ItemviewMsgRightContainerBinding {
  /**
   * Kept private and exposed through getRoot; bind casts it to RelativeLayout, so the layout's top
   * element must be a RelativeLayout or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The child fields are public and final, so callers set text, images and visibility on them
   * directly; each one is assigned once, from the lookups in bind.
   */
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
   * Private, so bind is the only caller, and bind has already rejected a null for every argument
   * before it gets here.
   */
  private ItemviewMsgRightContainerBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the same view that was passed to bind, which for the inflate overloads is the freshly
   * inflated layout root.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params against, so the layout_
   * attributes on the root element are not applied.
   */
  @NonNull
  public static ItemviewMsgRightContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewMsgRightContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params and the add
    // happens below; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.itemview_msg_right_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewMsgRightContainerBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when one fails, it still holds the id of the missing view
    // for the error path after the block.
    int id;
    // Any break jumps past the return to the error path, so the return is reached only when all
    // fourteen lookups succeed. The lookups run in field order, so only the first missing view is
    // reported; with iv_msg_select and pb_sending both absent, the message names iv_msg_select.
    missingId: {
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

      id = R.id.iv_msg_resend;
      AppCompatImageView ivMsgResend = ViewFinder.findChildViewById(id, rootView);
      if (ivMsgResend == null) {
        break missingId;
      }

      id = R.id.iv_msg_select;
      AppCompatImageView ivMsgSelect = ViewFinder.findChildViewById(id, rootView);
      if (ivMsgSelect == null) {
        break missingId;
      }

      id = R.id.iv_nickname;
      AppCompatImageView ivNickname = ViewFinder.findChildViewById(id, rootView);
      if (ivNickname == null) {
        break missingId;
      }

      id = R.id.ly_nick;
      LinearLayout lyNick = ViewFinder.findChildViewById(id, rootView);
      if (lyNick == null) {
        break missingId;
      }

      id = R.id.msg_body_content;
      LinearLayout msgBodyContent = ViewFinder.findChildViewById(id, rootView);
      if (msgBodyContent == null) {
        break missingId;
      }

      id = R.id.msg_content;
      LinearLayout msgContent = ViewFinder.findChildViewById(id, rootView);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_reply_content;
      IMReferMsgLayout msgReplyContent = ViewFinder.findChildViewById(id, rootView);
      if (msgReplyContent == null) {
        break missingId;
      }

      id = R.id.pb_sending;
      ProgressBar pbSending = ViewFinder.findChildViewById(id, rootView);
      if (pbSending == null) {
        break missingId;
      }

      id = R.id.read_status;
      IMReadStatusView readStatus = ViewFinder.findChildViewById(id, rootView);
      if (readStatus == null) {
        break missingId;
      }

      id = R.id.tv_msg_tips;
      TextView tvMsgTips = ViewFinder.findChildViewById(id, rootView);
      if (tvMsgTips == null) {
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

      // This cast throws ClassCastException if the root is not a RelativeLayout; it runs only
      // after every child lookup has passed.
      return new ItemviewMsgRightContainerBinding((RelativeLayout) rootView, ivAvatar, ivAvatarCorner,
          ivMsgResend, ivMsgSelect, ivNickname, lyNick, msgBodyContent, msgContent, msgReplyContent,
          pbSending, readStatus, tvMsgTips, tvNickLabel, tvNickname);
    }
    // Converts the numeric id into its package:type/name form for the message; getResourceName
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
