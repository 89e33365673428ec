/*
 * Binds the itemview_unicode_emoji layout. inflate builds the tree and passes its root to bind,
 * which finds the single tvUnicodeEmoji view and wraps it with the root, so an instance exists
 * only after that view has been found.
 */
package com.zenravan.im.android.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.emoji2.widget.EmojiTextView;

import com.zenravan.im.android.ui.R;

import views.ViewFinder;

public final class ItemviewUnicodeEmojiBinding {
  /**
   * Private and returned by getRoot; bind requires the layout's top element to be a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EmojiTextView tvUnicodeEmoji;

  private ItemviewUnicodeEmojiBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EmojiTextView tvUnicodeEmoji) {
    this.rootView = rootView;
    this.tvUnicodeEmoji = tvUnicodeEmoji;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewUnicodeEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewUnicodeEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the parent only provides layout params; attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.itemview_unicode_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewUnicodeEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_unicode_emoji;
      EmojiTextView tvUnicodeEmoji = ViewFinder.findChildViewById(id, rootView);
      if (tvUnicodeEmoji == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after the lookup has passed.
      return new ItemviewUnicodeEmojiBinding((LinearLayoutCompat) rootView, tvUnicodeEmoji);
    }
    // Only tv_unicode_emoji can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
