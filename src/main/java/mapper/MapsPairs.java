/*
 * Copies each pair into the map in array order; for a repeated key, the later pair's value
 * replaces the earlier one.
 */
package mapper;

import java.util.LinkedHashMap;

import app.kotlin.Pair;

class MapsPairs extends MapsCommon {
   public static final void putPairs(LinkedHashMap map, Pair[] pairs) {
      Pair[] items = pairs;
      int index = 0;

      for(int count = pairs.length; index < count; ++index) {
         Pair pair = items[index];
         map.put(pair.getFirst(), pair.getSecond());
      }

   }
}
