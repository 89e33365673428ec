/*
 * Binds R.layout.view_msg_image, a LinearLayout root under which a CardView and an image view are
 * found by id, into a holder of final fields. inflate feeds the freshly built tree into bind, and
 * bind can also wrap a tree inflated elsewhere, provided its root is a LinearLayout and both ids
 * are present.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ViewMsgImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardMsgContainer;

  @NonNull
  public final AppCompatImageView ivMsgContent;

  private ViewMsgImageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardMsgContainer, @NonNull AppCompatImageView ivMsgContent) {
    this.rootView = rootView;
    this.cardMsgContainer = cardMsgContainer;
    this.ivMsgContent = ivMsgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMsgImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent and no parent-derived layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching, if asked for, happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMsgImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is looked up before the image, so when both are missing the message names
      // card_msg_container.
      id = R.id.card_msg_container;
      CardView cardMsgContainer = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardMsgContainer == null) {
        break missingId;
      }

      id = R.id.iv_msg_content;
      AppCompatImageView ivMsgContent = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivMsgContent == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups pass; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new ViewMsgImageBinding((LinearLayout) rootView, cardMsgContainer, ivMsgContent);
    }
    // Turns the failed id into its resource name so the thrown message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
