/*
 * Binds R.layout.view_msg_unsupport, a LinearLayout root holding one emoji-capable text view, into
 * a holder with a single typed field. inflate builds the tree and passes it to bind, which returns
 * the holder when tv_msg_content is present and otherwise throws a NullPointerException naming
 * that id.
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

public final class ViewMsgUnsupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiTextView tvMsgContent;

  private ViewMsgUnsupportBinding(@NonNull LinearLayout rootView,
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
  public static ViewMsgUnsupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root is left for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgUnsupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; the parent, when non-null,
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.view_msg_unsupport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgUnsupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_msg_content;
      // The view under tv_msg_content must be an EmojiTextView; another class with the same id
      // fails with ClassCastException rather than the missing-view path.
      EmojiTextView tvMsgContent = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvMsgContent == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the root must be a LinearLayout for this cast.
      return new ViewMsgUnsupportBinding((LinearLayout) rootView, tvMsgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
