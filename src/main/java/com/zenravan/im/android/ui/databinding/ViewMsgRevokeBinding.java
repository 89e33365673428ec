/*
 * Binds R.layout.view_msg_revoke, a LinearLayout root with a TextView and an emoji-capable text
 * view found by id, into a holder of final fields. inflate creates the tree and passes it to bind,
 * which looks up tv_reedit and then tv_who_revoke and throws, naming the first one missing,
 * instead of returning a partly filled holder.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ViewMsgRevokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReedit;

  @NonNull
  public final EmojiTextView tvWhoRevoke;

  private ViewMsgRevokeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReedit,
      @NonNull EmojiTextView tvWhoRevoke) {
    this.rootView = rootView;
    this.tvReedit = tvReedit;
    this.tvWhoRevoke = tvWhoRevoke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is detached and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root; the parent, when given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.view_msg_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgRevokeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_reedit is checked first, so it is the name reported when both views are absent.
      id = R.id.tv_reedit;
      TextView tvReedit = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvReedit == null) {
        break missingId;
      }

      id = R.id.tv_who_revoke;
      EmojiTextView tvWhoRevoke = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvWhoRevoke == null) {
        break missingId;
      }

      // Both lookups succeeded here; the LinearLayout cast of the root throws ClassCastException
      // for any other root type.
      return new ViewMsgRevokeBinding((LinearLayout) rootView, tvReedit, tvWhoRevoke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
