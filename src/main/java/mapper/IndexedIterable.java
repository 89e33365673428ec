/*
 * Iterable that casts the action's target to Iterable and wraps its iterator in a new
 * IndexedIterator on each call; a non-Iterable target throws ClassCastException.
 */
package mapper;

import app.hall.FriendHallAction;

import java.util.Iterator;

import markers.KMappedMarker;

public final class IndexedIterable<T> implements Iterable<IndexedEntry<? extends T>>, KMappedMarker {
   private final FriendHallAction action;

   public IndexedIterable(FriendHallAction action) {
      this.action = action;
   }

   @Override
   public final Iterator iterator() {
      return (Iterator)(new IndexedIterator(((Iterable)this.action.target).iterator()));
   }
}
