/*
 * Inflates the list page and binds its refreshable list, search bar, list container and
 * empty-state text under a LinearLayout root. inflate creates the tree, then checks the four ids
 * in order inside a labeled block. The first null lookup exits with id naming it, and a
 * NullPointerException carries that resource name. A returned binding therefore has every field
 * set, and getRoot gives the inflated root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.SearchLayout;
import com.veldevio.sirius.ui.component.widget.XRefreshRecyclerView;

import views.ViewFinder;

public final class ListPageBinding {
   
  @NonNull private final LinearLayout rootView;

  @NonNull public final XRefreshRecyclerView recyclerView;

  @NonNull public final SearchLayout searchLayout;

  @NonNull public final LinearLayout listLayout;

  @NonNull public final EmojiTextView emptyText;

  private ListPageBinding(@NonNull LinearLayout rootView,
      @NonNull XRefreshRecyclerView recyclerView, @NonNull SearchLayout searchLayout,
      @NonNull LinearLayout listLayout, @NonNull EmojiTextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.listLayout = listLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params, because attachToRoot is false. A null parent is allowed,
    // but then the root's layout attributes are not applied.
    View root = inflater.inflate(R.layout.page_list, parent, false);
    int id;
    // Lookups run in order list_result, search_layout, list_layout, empty_text; the first null one
    // ends the block, and later ids are not checked.
    missingId: {
      id = R.id.list_result;
      XRefreshRecyclerView recyclerView = (XRefreshRecyclerView) ViewFinder.findChild(id, root);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      SearchLayout searchLayout = (SearchLayout) ViewFinder.findChild(id, root);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = (LinearLayout) ViewFinder.findChild(id, root);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      EmojiTextView emptyText = (EmojiTextView) ViewFinder.findChild(id, root);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs after all four children are found and
      // throws ClassCastException otherwise.
      return new ListPageBinding((LinearLayout) root, recyclerView, searchLayout, listLayout,
          emptyText);
    }
    // Reached only by a break; the message uses the full resource name of the id that failed.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
