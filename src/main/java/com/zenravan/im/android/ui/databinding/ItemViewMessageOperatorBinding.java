/*
 * Binds the item_view_message_operator layout, a LinearLayout root with an image view and a text
 * view identified by iv_msg_opr and tv_msg_opr. inflate builds the tree, optionally attaches it,
 * and passes the root to bind, which returns a holder only when both children are found.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ItemViewMessageOperatorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMsgOpr;

  @NonNull
  public final AppCompatTextView tvMsgOpr;

  private ItemViewMessageOperatorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMsgOpr, @NonNull AppCompatTextView tvMsgOpr) {
    this.rootView = rootView;
    this.ivMsgOpr = ivMsgOpr;
    this.tvMsgOpr = tvMsgOpr;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMessageOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMessageOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps attaching under this method's control. parent still
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_message_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMessageOperatorBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The image view is checked first, so if both children are missing only iv_msg_opr is
      // reported.
      id = R.id.iv_msg_opr;
      AppCompatImageView ivMsgOpr = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivMsgOpr == null) {
        break missingId;
      }

      id = R.id.tv_msg_opr;
      AppCompatTextView tvMsgOpr = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvMsgOpr == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs last, after both lookups have succeeded.
      return new ItemViewMessageOperatorBinding((LinearLayout) rootView, ivMsgOpr, tvMsgOpr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
