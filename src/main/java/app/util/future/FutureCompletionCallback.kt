/*
 * Bridges a finished DeferredResult into a CallbackToFutureAdapter Completer when called with the
 * completion cause. A CancellationException cancels the future, any other throwable fails it, and
 * a null cause is taken as normal completion.
 */
package app.util.future

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import v8.DeferredResult

internal class FutureCompletionCallback<T> constructor(
    private val completer: CallbackToFutureAdapter.Completer<T>,
    private val deferred: DeferredResult<T>
) :
    Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        cause?.let { e ->
            when (e) {
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(e)
            }
        } ?: run {
            // When the cause is null, the value is read with getCompleted() and passed to the
            // future.
            completer.set(deferred.getCompleted())
        }
    }
}
