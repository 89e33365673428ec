/*
 * Binds the fragment_panel_unicode_emoji layout, whose FrameLayout root must contain an rcv_emojis
 * RecyclerView; inflate builds the tree and bind checks for that single child before wrapping
 * both.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class FragmentPanelUnicodeEmojiBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvEmojis;

  private FragmentPanelUnicodeEmojiBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvEmojis) {
    this.rootView = rootView;
    this.rcvEmojis = rcvEmojis;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanelUnicodeEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanelUnicodeEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies the root's layout params. The root is added by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_panel_unicode_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanelUnicodeEmojiBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.rcv_emojis;
      RecyclerView rcvEmojis = (RecyclerView) ViewFinder.find(id, rootView);
      if (rcvEmojis == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a root of another type that holds
      // rcv_emojis fails with ClassCastException rather than the missing-view exception.
      return new FragmentPanelUnicodeEmojiBinding((FrameLayout) rootView, rcvEmojis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
