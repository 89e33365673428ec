/*
 * Binds the itemview_unicode_emoji_header layout. inflate builds the tree and passes its root to
 * bind, which looks up the one tvHeader view and stores it with the root, so every instance has a
 * non-null tvHeader.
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

public final class ItemviewUnicodeEmojiHeaderBinding {
  /**
   * Private and returned by getRoot; it comes from the cast in bind, so it is always a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EmojiTextView tvHeader;

  private ItemviewUnicodeEmojiHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EmojiTextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewUnicodeEmojiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewUnicodeEmojiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching is requested, then added by hand; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.itemview_unicode_emoji_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewUnicodeEmojiHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_header;
      EmojiTextView tvHeader = ViewFinder.findChildViewById(id, rootView);
      if (tvHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayoutCompat, and only after
      // tvHeader has been found.
      return new ItemviewUnicodeEmojiHeaderBinding((LinearLayoutCompat) rootView, tvHeader);
    }
    // Only the tv_header lookup breaks to this point, so that is the only id this message can
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
