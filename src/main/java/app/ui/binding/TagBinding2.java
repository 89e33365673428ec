/*
 * Inflates the tag layout with an optional parent without attaching it, then finds the tag
 * container and its title and returns them with the LinearLayout root.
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

/**
 * 标签列表的视图绑定。
 */
@SuppressWarnings("unused")
public final class TagBinding2 {
  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  private final LinearLayout rootView;

  private TagBinding2(@NonNull LinearLayout rootView, @NonNull TagContainerLayout tagContainer,
      @NonNull EmojiTextView titleText) {
    this.rootView = rootView;
    this.tagContainer = tagContainer;
    this.titleText = titleText;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A non-null parent supplies layout parameters for the root, and false keeps the view detached
    // so the caller adds it.
    View rootView = inflater.inflate(R.layout.layout_tag, parent, false);
    // Cast before any lookup, so a root of the wrong type throws ClassCastException before a
    // missing child could be reported.
    LinearLayout root = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.tag_container;
      TagContainerLayout tagContainer = ((TagContainerLayout) ViewFinder.findChildViewById(id, rootView));
      if (tagContainer == null) {
        break missingId;
      }

      // The title is found under tag_title rather than title_text, which SearchBinding uses for
      // its title.
      id = R.id.tag_title;
      EmojiTextView titleText = ((EmojiTextView) ViewFinder.findChildViewById(id, rootView));
      if (titleText == null) {
        break missingId;
      }

      return new TagBinding2(root, tagContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
