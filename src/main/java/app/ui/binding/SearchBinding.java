/*
 * Inflates the search fragment layout and resolves four required children, namely the search bar
 * layout, tab strip, title text and view pager, and returns them with the LinearLayout root.
 * Lookups run in that order, and the first one that comes back null ends the search and names its
 * ID in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.SearchLayout;

import views.ViewFinder;

/**
 * 搜索页的视图绑定。
 */
@SuppressWarnings("unused")
public final class SearchBinding {
  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final EmojiTextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  private final LinearLayout rootView;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull SearchLayout searchLayout,
      @NonNull TabLayout tabLayout, @NonNull EmojiTextView titleText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and attachToRoot is false, so the returned root is detached and its own
    // layout_ attributes are not honored until the caller adds it.
    View rootView = inflater.inflate(R.layout.fragment_search, null, false);
    // Set before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.search_layout;
      SearchLayout searchLayout = ((SearchLayout) ViewFinder.findChildViewById(id, rootView));
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ((TabLayout) ViewFinder.findChildViewById(id, rootView));
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      EmojiTextView titleText = ((EmojiTextView) ViewFinder.findChildViewById(id, rootView));
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ((ViewPager2) ViewFinder.findChildViewById(id, rootView));
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast waits until every child is found, and a root of another type then
      // throws ClassCastException.
      return new SearchBinding((LinearLayout) rootView, searchLayout, tabLayout, titleText,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
