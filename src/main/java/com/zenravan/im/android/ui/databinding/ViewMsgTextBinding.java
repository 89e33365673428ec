/*
 * Binds R.layout.view_msg_text, whose LinearLayout root holds a single IMMsgTextView found by id,
 * into a holder with one typed field. inflate builds the tree and passes it to bind, which either
 * finds tv_msg_content and returns the holder or throws naming that id.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;
import com.zenravan.im.android.ui.fragment.view.IMMsgTextView;

import views.ViewFinder;

public final class ViewMsgTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMMsgTextView tvMsgContent;

  private ViewMsgTextBinding(@NonNull LinearLayout rootView,
      @NonNull IMMsgTextView tvMsgContent) {
    this.rootView = rootView;
    this.tvMsgContent = tvMsgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; with attachToParent true the parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_msg_content;
      // The cast to IMMsgTextView means a view with this id but another class fails with
      // ClassCastException, not with the missing-view message.
      IMMsgTextView tvMsgContent = (IMMsgTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvMsgContent == null) {
        break missingId;
      }

      // Only reached when tv_msg_content was found; the root must be a LinearLayout for this cast
      // to pass.
      return new ViewMsgTextBinding((LinearLayout) rootView, tvMsgContent);
    }
    // The only lookup is tv_msg_content, so any exception raised here names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
