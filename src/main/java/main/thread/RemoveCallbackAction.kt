/*
 * Completion callback that removes the pending runnable from its owner's handler, whatever
 * throwable arrives.
 */
package main.thread

internal class RemoveCallbackAction(
    private val owner: HandlerOwner,
    private val frameCallback: PendingRunnable
) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        HandlerOwner.getHandler(owner).removeCallbacks(frameCallback)
    }
}
