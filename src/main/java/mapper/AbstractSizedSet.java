/*
 * Set base whose final size() returns the subclass's getSize(); the int constructor ignores its
 * argument, like the no-argument one.
 */
package mapper;

import java.util.AbstractSet;
import java.util.Set;

import markers.KMutableMarker;

public abstract class AbstractSizedSet<E> extends AbstractSet<E> implements Set<E>, KMutableMarker {
   protected AbstractSizedSet() {
   }

   public AbstractSizedSet(int unused) {
   }

   public abstract int getSize();

   @Override
   public final int size() {
      return this.getSize();
   }
}
