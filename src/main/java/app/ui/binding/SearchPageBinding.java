/*
 * Inflates the search page and binds its close button, result list, search bar, three text views
 * and divider under a LinearLayout root. inflate builds the tree, then checks seven ids in order
 * inside a labeled block. The first null lookup exits with id naming it, and a
 * NullPointerException reports that name. Each field is set exactly once in the private
 * constructor, and the class offers no way to change it afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.SearchLayout;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

public final class SearchPageBinding {
   
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppCompatImageView backButton;

  @NonNull public final XRefreshRecyclerView recyclerView;

  @NonNull public final SearchLayout searchLayout;

  @NonNull public final EmojiTextView titleText;

  @NonNull public final EmojiTextView contentText;

  /**
   * Bound from count_text. Like the other text fields, it must exist when inflate returns.
   */
  @NonNull public final EmojiTextView countText;

  /**
   * Held as a plain View, so the search_line view can be of any type.
   */
  @NonNull public final View dividerView;

  private SearchPageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull XRefreshRecyclerView recyclerView, @NonNull SearchLayout searchLayout,
      @NonNull EmojiTextView titleText, @NonNull EmojiTextView contentText,
      @NonNull EmojiTextView countText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.titleText = titleText;
    this.contentText = contentText;
    this.countText = countText;
    this.dividerView = dividerView;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot false leaves the root detached from parent; parent may be null, and then the
    // root's layout attributes are not applied.
    View root = inflater.inflate(R.layout.page_search, parent, false);
    int id;
    missingId: {
      // The search_close view is exposed as backButton and must be an AppCompatImageView, or the
      // cast throws ClassCastException.
      id = R.id.search_close;
      AppCompatImageView backButton = (AppCompatImageView) ViewFinder.findChild(id, root);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_result;
      XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) ViewFinder.findChild(id, root);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayout searchLayout = (SearchLayout) ViewFinder.findChild(id, root);
      if (searchLayout == null) {
        break missingId;
      }

      // The generic ids title and content are checked here too. A missing one fails inflate with
      // its name, even after the list and search bar were found.
      id = R.id.title;
      EmojiTextView titleText = (EmojiTextView) ViewFinder.findChild(id, root);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content;
      EmojiTextView contentText = (EmojiTextView) ViewFinder.findChild(id, root);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.count_text;
      EmojiTextView countText = (EmojiTextView) ViewFinder.findChild(id, root);
      if (countText == null) {
        break missingId;
      }

      id = R.id.search_line;
      // No cast is applied, so this step fails only when the lookup returns null; UserItemBinding2
      // requires the same search_line id.
      View dividerView = ViewFinder.findChild(id, root);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last; if the layout's root changes type, it throws
      // ClassCastException.
      return new SearchPageBinding((LinearLayout) root, backButton, recyclerView, searchLayout,
          titleText, contentText, countText, dividerView);
    }
    // Reached only by a break; the message names the first id not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
