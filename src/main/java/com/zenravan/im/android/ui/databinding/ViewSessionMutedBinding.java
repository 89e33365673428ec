/*
 * Wraps the inflated muted-session layout and holds typed references to its root RelativeLayout
 * and its one required EmojiTextView. Both inflate overloads inflate the layout unattached, add it
 * to the parent only when asked, and then pass the root to bind. bind looks up the text view and
 * builds the instance, and it also works on a root that was inflated elsewhere.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ViewSessionMutedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmojiTextView tvSessionMute;

  private ViewSessionMutedBinding(@NonNull RelativeLayout rootView,
      @NonNull EmojiTextView tvSessionMute) {
    this.rootView = rootView;
    this.tvSessionMute = tvSessionMute;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as a plain View.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewSessionMutedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionMutedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the addView below is the only place it joins
    // the parent, so the view is added at most once.
    View root = inflater.inflate(R.layout.view_session_muted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionMutedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the missing-view case a single exit: a null lookup breaks out to the
    // code after the block, while success returns from inside it.
    missingId: {
      id = R.id.tv_session_mute;
      // finds the child view with the given id
      EmojiTextView tvSessionMute = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSessionMute == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind needs a root of that type; any other view type
      // throws ClassCastException here.
      return new ViewSessionMutedBinding((RelativeLayout) rootView, tvSessionMute);
    }
    // id still holds the id whose lookup failed, so its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
