/*
 * Wraps a function that builds a value of T from a DataRequest.
 */
package data.loader

import data.request.DataRequest

class DataLoader<T>(private val produceNewData: (c: DataRequest) -> T) {

    fun produce(c: DataRequest) = produceNewData(c)
}
