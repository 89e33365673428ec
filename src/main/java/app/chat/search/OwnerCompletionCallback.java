/*
 * Load-more listener that ignores the layout event and asks the owning search fragment for more
 * results, calling loadSearchResults(false, true).
 */
package app.chat.search;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class OwnerCompletionCallback implements OnLoadMoreListener {
   public final MessageSearchFragment ownerRef;

   public OwnerCompletionCallback(MessageSearchFragment owner) {
      this.ownerRef = owner;
   }

   @Override
   public final void onLoadMore(RefreshLayout event) {
      this.ownerRef.loadSearchResults(false, true);
   }
}
