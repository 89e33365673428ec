/*
 * Binds R.layout.view_msg_timeline, a LinearLayout root holding one emoji-capable text view, into
 * a holder with a single typed field. inflate builds the tree and hands it to bind, which returns
 * the holder when tv_msg_content is found and otherwise throws a NullPointerException naming that
 * id.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ViewMsgTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiTextView tvMsgContent;

  private ViewMsgTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiTextView tvMsgContent) {
    this.rootView = rootView;
    this.tvMsgContent = tvMsgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is involved, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_msg_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_msg_content;
      // The same id name, tv_msg_content, is cast to a different class in ViewMsgTextBinding, so
      // bind must get a tree whose view under this id is an EmojiTextView or the cast throws.
      EmojiTextView tvMsgContent = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvMsgContent == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewMsgTimelineBinding((LinearLayout) rootView, tvMsgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
