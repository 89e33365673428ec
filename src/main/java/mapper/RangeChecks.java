/*
 * Throws IndexOutOfBoundsException only when toIndex exceeds size, so toIndex equal to size
 * passes; toIndex 5 with size 4 fails.
 */
package mapper;

class RangeChecks {
   public static final void checkRangeEnd(int toIndex, int size) {
      if (toIndex > size) {
         StringBuilder message = new StringBuilder();
         message.append("toIndex (");
         message.append(toIndex);
         message.append(") is greater than size (");
         message.append(size);
         message.append(").");
         throw new IndexOutOfBoundsException(message.toString());
      }
   }
}
