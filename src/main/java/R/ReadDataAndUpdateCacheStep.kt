/*
 * Reads from the data store and pairs the result with the forceUpdate flag; any throwable is
 * wrapped with a fallback value instead of being rethrown.
 */
package R

public class ReadDataAndUpdateCacheStep(
  private val dataStore: DataStoreImpl<Any?>,
  private val defaultValue: Int,
) {
  public suspend operator fun invoke(forceUpdate: Boolean): Pair<b0_2<Any?>, Boolean> {
    try {
      val data = dataStore.o(forceUpdate)
      return data to forceUpdate
    } catch (ex: Throwable) {
      // With forceUpdate the fallback comes from dataStore.d().d(); otherwise it is the
      // constructor's defaultValue.
      if (forceUpdate) {
        return S_2<Any?>(ex, dataStore.d().d()) to forceUpdate
      } else {
        return S_2<Any?>(ex, defaultValue) to forceUpdate
      }
    }
  }
}
