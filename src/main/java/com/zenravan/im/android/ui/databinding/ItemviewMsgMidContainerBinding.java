/*
 * Binds the itemview_msg_mid_container layout, a RelativeLayout root with four required children.
 * Their ids and field names match four of the children in ItemviewMsgLeftContainerBinding
 * (iv_msg_select, msg_body_content, msg_content, msg_reply_content), without that binding's other
 * ten children. inflate creates the tree, and bind resolves the four children in order, throwing
 * on the first one missing.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenravan.im.android.ui.R;
import com.zenravan.im.android.ui.fragment.view.IMReferMsgLayout;

import views.ViewFinder;

public final class ItemviewMsgMidContainerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivMsgSelect;

  @NonNull
  public final LinearLayout msgBodyContent;

  @NonNull
  public final LinearLayout msgContent;

  @NonNull
  public final IMReferMsgLayout msgReplyContent;

  /**
   * msgBodyContent and msgContent are both LinearLayout, so swapping them in the constructor call
   * would compile but bind each field to the other view.
   */
  private ItemviewMsgMidContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivMsgSelect, @NonNull LinearLayout msgBodyContent,
      @NonNull LinearLayout msgContent, @NonNull IMReferMsgLayout msgReplyContent) {
    this.rootView = rootView;
    this.ivMsgSelect = ivMsgSelect;
    this.msgBodyContent = msgBodyContent;
    this.msgContent = msgContent;
    this.msgReplyContent = msgReplyContent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewMsgMidContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewMsgMidContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true the root is added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.itemview_msg_mid_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewMsgMidContainerBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_msg_select;
      AppCompatImageView ivMsgSelect = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivMsgSelect == null) {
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

      // Reached only when all four lookups returned non-null. For example, with msg_content
      // absent, iv_msg_select and msg_body_content succeed, id stays R.id.msg_content, and
      // msg_reply_content is never looked up.
      return new ItemviewMsgMidContainerBinding((RelativeLayout) rootView, ivMsgSelect,
          msgBodyContent, msgContent, msgReplyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
