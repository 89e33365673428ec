/*
 * Runnable that, when run, calls the owning fragment's loadSearchResults with both flags false.
 */
package app.chat.search;

public final class OwnerRefreshTask implements Runnable {
   public final MessageSearchFragment ownerRef;

   public OwnerRefreshTask(MessageSearchFragment owner) {
      this.ownerRef = owner;
   }

   @Override
   public final void run() {
      this.ownerRef.loadSearchResults(false, false);
   }
}
