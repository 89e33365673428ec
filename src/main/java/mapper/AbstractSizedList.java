/*
 * List base whose final size() and remove(int) forward to abstract getSize() and removeAt(int), so
 * subclasses override those two instead.
 */
package mapper;

import java.util.AbstractList;
import java.util.List;

import markers.KMutableMarker;

public abstract class AbstractSizedList<E> extends AbstractList<E> implements List<E>, KMutableMarker {
   protected AbstractSizedList() {
   }

   /**
    * The int argument is ignored.
    */
   public AbstractSizedList(int unused) {
   }

   public abstract int getSize();

   public abstract E removeAt(int index);

   @Override
   public final E remove(int index) {
      return this.removeAt(index);
   }

   @Override
   public final int size() {
      return this.getSize();
   }
}
