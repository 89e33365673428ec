/*
 * Sequence adapter whose iterator() returns the wrapped Iterable's iterator, so repeated iteration
 * behaves exactly as that Iterable does.
 */
package mapper;

import java.util.Iterator;

import sequence.Sequence;

public final class IterableSequence implements Sequence<Object> {
   final Iterable iterable;

   public IterableSequence(Iterable iterable) {
      this.iterable = iterable;
   }

   @Override
   public final Iterator<Object> iterator() {
      return this.iterable.iterator();
   }
}
