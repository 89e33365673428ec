/*
 * Binds three required child views of the layout_refer_msg layout to typed fields around a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up each child
 * by id and builds the binding only if all three are found. Otherwise it throws an exception
 * naming the first id that was missing.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class LayoutReferMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flReplyContent;

  @NonNull
  public final EmojiTextView tvReplyMsgUserNick;

  @NonNull
  public final View vReplyMsgLine;

  private LayoutReferMsgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flReplyContent, @NonNull EmojiTextView tvReplyMsgUserNick,
      @NonNull View vReplyMsgLine) {
    this.rootView = rootView;
    this.flReplyContent = flReplyContent;
    this.tvReplyMsgUserNick = tvReplyMsgUserNick;
    this.vReplyMsgLine = vReplyMsgLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_refer_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferMsgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Lookups run in the order fl_reply_content, tv_reply_msg_user_nick, v_reply_msg_line, and the
    // first null breaks to the throw. If the first and last are both missing, id holds
    // fl_reply_content and only that name is reported.
    missingId: {
      id = R.id.fl_reply_content;
      FrameLayout flReplyContent = ViewFinder.findChildViewById(id, rootView);
      if (flReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_msg_user_nick;
      EmojiTextView tvReplyMsgUserNick = ViewFinder.findChildViewById(id, rootView);
      if (tvReplyMsgUserNick == null) {
        break missingId;
      }

      id = R.id.v_reply_msg_line;
      View vReplyMsgLine = ViewFinder.findChildViewById(id, rootView);
      if (vReplyMsgLine == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a LinearLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new LayoutReferMsgBinding((LinearLayout) rootView, flReplyContent, tvReplyMsgUserNick,
          vReplyMsgLine);
    }
    // Turns the stored id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
