/*
 * A flow whose collection runs the stored block with the collector as receiver.
 */
package flow

internal class BuilderFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
