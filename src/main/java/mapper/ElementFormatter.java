/*
 * Turns an element into text with String.valueOf, but returns a fixed placeholder when the element
 * is the collection itself.
 */
package mapper;

import functions.Function1;

public final class ElementFormatter implements Function1 {
   public final BaseCollection collection;

   public ElementFormatter(BaseCollection collection) {
      this.collection = collection;
   }

   @Override
   public final Object invoke(Object element) {
      if (element == this.collection) {
         return "(this Collection)";
      }
      return String.valueOf(element);
   }
}
