/*
 * Collection base whose final size() always returns the subclass's abstract getSize(), so
 * subclasses implement that instead.
 */
package mapper;

import java.util.AbstractCollection;
import java.util.Collection;

import markers.KMutableMarker;

public abstract class AbstractSizedCollection<E> extends AbstractCollection<E> implements Collection<E>, KMutableMarker {
   public abstract int getSize();

   @Override
   public final int size() {
      return this.getSize();
   }
}
