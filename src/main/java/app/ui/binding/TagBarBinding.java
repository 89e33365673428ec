/*
 * Inflates the tag_bar layout without attaching it and binds its tag container and an emoji text
 * view, keeping the LinearLayout root for getRoot. The parent argument only lets the inflater
 * produce the root's LayoutParams; the caller must add the view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.veldevio.sirius.R;
import views.ViewFinder;

public final class TagBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final EmojiTextView emptyText;

  private TagBarBinding(@NonNull LinearLayout rootView,
      @NonNull TagContainerLayout tagContainer, @NonNull EmojiTextView emptyText) {
    this.rootView = rootView;
    this.tagContainer = tagContainer;
    this.emptyText = emptyText;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.tag_bar, parent, false);
    int id;
    // id holds the view being looked up, so a missing one can be named below.
    missingId: {
      id = R.id.group_categories_layout;
      TagContainerLayout tagContainer =
          (TagContainerLayout) ViewFinder.findChildView(R.id.group_categories_layout, root);
      if (tagContainer == null) {
        break missingId;
      }

      // Cast between the two lookups. A root that is not a LinearLayout throws ClassCastException
      // once the tag container is found, before count_text_2 is checked.
      LinearLayout rootLayout = (LinearLayout) root;

      // emptyText is bound to the view with ID count_text_2.
      id = R.id.count_text_2;
      EmojiTextView emptyText = (EmojiTextView) ViewFinder.findChildView(R.id.count_text_2, root);
      if (emptyText == null) {
        break missingId;
      }

      return new TagBarBinding(rootLayout, tagContainer, emptyText);
    }
    // getResourceName uses the inflated root's resources to turn id into package:id/entry for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
