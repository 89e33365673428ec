/*
 * Binds the twenty child views of the layout_message_input layout to public typed fields, with the
 * ConstraintLayout root kept private behind getRoot. Both inflate overloads build the tree from
 * that layout and end in bind, which is also the entry point for a view inflated elsewhere. bind
 * looks up every child by id in a fixed order and builds the binding only when all of them are
 * present. The first absent id ends the lookups and is reported in the exception.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;
import com.zenravan.im.android.ui.fragment.view.IMSessionMutedView;

import views.ViewFinder;

public final class LayoutMessageInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btRecordVoice;

  @NonNull
  public final EmojiEditText etMessage;

  @NonNull
  public final RelativeLayout flRight;

  @NonNull
  public final AppCompatImageView ivAddMore;

  @NonNull
  public final AppCompatImageView ivAudioRecord;

  @NonNull
  public final AppCompatImageView ivEmo;

  @NonNull
  public final AppCompatImageView ivMsgOprCancel;

  @NonNull
  public final AppCompatImageView ivMsgOprDelete;

  @NonNull
  public final AppCompatImageView ivMsgOprForward;

  @NonNull
  public final AppCompatImageView ivReplyClose;

  @NonNull
  public final FrameLayout layoutInputTop;

  @NonNull
  public final RelativeLayout layoutReply;

  @NonNull
  public final RelativeLayout llMessageInput;

  @NonNull
  public final LinearLayout llMessageOperator;

  @NonNull
  public final LinearLayout lyInput;

  @NonNull
  public final EmojiTextView tvReplyContent;

  @NonNull
  public final EmojiTextView tvReplyUserNick;

  @NonNull
  public final TextView tvSendMsg;

  @NonNull
  public final View vReplyLine;

  /**
   * The only field typed with an app-specific view class. bind must find a view with id view_muted
   * for it, or no binding is created.
   */
  @NonNull
  public final IMSessionMutedView viewMuted;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private LayoutMessageInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btRecordVoice, @NonNull EmojiEditText etMessage,
      @NonNull RelativeLayout flRight, @NonNull AppCompatImageView ivAddMore,
      @NonNull AppCompatImageView ivAudioRecord, @NonNull AppCompatImageView ivEmo,
      @NonNull AppCompatImageView ivMsgOprCancel, @NonNull AppCompatImageView ivMsgOprDelete,
      @NonNull AppCompatImageView ivMsgOprForward, @NonNull AppCompatImageView ivReplyClose,
      @NonNull FrameLayout layoutInputTop, @NonNull RelativeLayout layoutReply,
      @NonNull RelativeLayout llMessageInput, @NonNull LinearLayout llMessageOperator,
      @NonNull LinearLayout lyInput, @NonNull EmojiTextView tvReplyContent,
      @NonNull EmojiTextView tvReplyUserNick, @NonNull TextView tvSendMsg, @NonNull View vReplyLine,
      @NonNull IMSessionMutedView viewMuted) {
    this.rootView = rootView;
    this.btRecordVoice = btRecordVoice;
    this.etMessage = etMessage;
    this.flRight = flRight;
    this.ivAddMore = ivAddMore;
    this.ivAudioRecord = ivAudioRecord;
    this.ivEmo = ivEmo;
    this.ivMsgOprCancel = ivMsgOprCancel;
    this.ivMsgOprDelete = ivMsgOprDelete;
    this.ivMsgOprForward = ivMsgOprForward;
    this.ivReplyClose = ivReplyClose;
    this.layoutInputTop = layoutInputTop;
    this.layoutReply = layoutReply;
    this.llMessageInput = llMessageInput;
    this.llMessageOperator = llMessageOperator;
    this.lyInput = lyInput;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyUserNick = tvReplyUserNick;
    this.tvSendMsg = tvSendMsg;
    this.vReplyLine = vReplyLine;
    this.viewMuted = viewMuted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that bind received, cast to ConstraintLayout. Callers use it to add a binding
    // that was inflated without attaching to a hierarchy.
    return rootView;
  }

  @NonNull
  public static LayoutMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through the explicit addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views go through the same required-view checks as views passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static LayoutMessageInputBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // A null lookup result breaks to the code after this labeled block; only the final return
    // leaves it normally. Because id is reassigned before each lookup, it always holds the id
    // being looked up when the break happens. For example, if tv_reply_content and tv_send_msg are
    // both absent, the loop of checks stops at tv_reply_content, and only that name is reported.
    missingId: {
      // Lookups follow the constructor's parameter order, bt_record_voice first and view_muted
      // last. Reordering them changes which id is reported when several views are missing.
      id = R.id.bt_record_voice;
      AppCompatTextView btRecordVoice = ViewFinder.findChildViewById(id, rootView);
      if (btRecordVoice == null) {
        break missingId;
      }

      id = R.id.et_message;
      EmojiEditText etMessage = ViewFinder.findChildViewById(id, rootView);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fl_right;
      RelativeLayout flRight = ViewFinder.findChildViewById(id, rootView);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.iv_add_more;
      AppCompatImageView ivAddMore = ViewFinder.findChildViewById(id, rootView);
      if (ivAddMore == null) {
        break missingId;
      }

      id = R.id.iv_audio_record;
      AppCompatImageView ivAudioRecord = ViewFinder.findChildViewById(id, rootView);
      if (ivAudioRecord == null) {
        break missingId;
      }

      id = R.id.iv_emo;
      AppCompatImageView ivEmo = ViewFinder.findChildViewById(id, rootView);
      if (ivEmo == null) {
        break missingId;
      }

      id = R.id.iv_msg_opr_cancel;
      AppCompatImageView ivMsgOprCancel = ViewFinder.findChildViewById(id, rootView);
      if (ivMsgOprCancel == null) {
        break missingId;
      }

      id = R.id.iv_msg_opr_delete;
      AppCompatImageView ivMsgOprDelete = ViewFinder.findChildViewById(id, rootView);
      if (ivMsgOprDelete == null) {
        break missingId;
      }

      id = R.id.iv_msg_opr_forward;
      AppCompatImageView ivMsgOprForward = ViewFinder.findChildViewById(id, rootView);
      if (ivMsgOprForward == null) {
        break missingId;
      }

      id = R.id.iv_reply_close;
      AppCompatImageView ivReplyClose = ViewFinder.findChildViewById(id, rootView);
      if (ivReplyClose == null) {
        break missingId;
      }

      id = R.id.layout_input_top;
      FrameLayout layoutInputTop = ViewFinder.findChildViewById(id, rootView);
      if (layoutInputTop == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      RelativeLayout layoutReply = ViewFinder.findChildViewById(id, rootView);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.ll_message_input;
      RelativeLayout llMessageInput = ViewFinder.findChildViewById(id, rootView);
      if (llMessageInput == null) {
        break missingId;
      }

      id = R.id.ll_message_operator;
      LinearLayout llMessageOperator = ViewFinder.findChildViewById(id, rootView);
      if (llMessageOperator == null) {
        break missingId;
      }

      id = R.id.ly_input;
      LinearLayout lyInput = ViewFinder.findChildViewById(id, rootView);
      if (lyInput == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      EmojiTextView tvReplyContent = ViewFinder.findChildViewById(id, rootView);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_user_nick;
      EmojiTextView tvReplyUserNick = ViewFinder.findChildViewById(id, rootView);
      if (tvReplyUserNick == null) {
        break missingId;
      }

      id = R.id.tv_send_msg;
      TextView tvSendMsg = ViewFinder.findChildViewById(id, rootView);
      if (tvSendMsg == null) {
        break missingId;
      }

      id = R.id.v_reply_line;
      View vReplyLine = ViewFinder.findChildViewById(id, rootView);
      if (vReplyLine == null) {
        break missingId;
      }

      id = R.id.view_muted;
      IMSessionMutedView viewMuted = ViewFinder.findChildViewById(id, rootView);
      if (viewMuted == null) {
        break missingId;
      }

      // Unlike the bottom-panel binding, the root is not exposed as a public field, and it is cast
      // only after all twenty lookups succeed. A root of another type therefore fails with
      // ClassCastException at this point, not with the missing-view message.
      return new LayoutMessageInputBinding((ConstraintLayout) rootView, btRecordVoice, etMessage,
          flRight, ivAddMore, ivAudioRecord, ivEmo, ivMsgOprCancel, ivMsgOprDelete, ivMsgOprForward,
          ivReplyClose, layoutInputTop, layoutReply, llMessageInput, llMessageOperator, lyInput,
          tvReplyContent, tvReplyUserNick, tvSendMsg, vReplyLine, viewMuted);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_send_msg appears
    // as a name ending in :id/tv_send_msg.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads either return a
    // fully populated binding or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
