package app.sheet

/**
 * Work queued until a sheet can take it (posted while it isn't shown yet); runPending runs the
 * queued work in order, on the caller's thread, and empties the queue.
 */
class SheetHelper {
    private val pending = ArrayList<Runnable>()

    fun post(work: Runnable) {
        synchronized(pending) { pending.add(work) }
    }

    companion object {
        @JvmStatic
        fun runPending(helper: SheetHelper) {
            val work = synchronized(helper.pending) {
                ArrayList(helper.pending).also { helper.pending.clear() }
            }
            work.forEach { it.run() }
        }
    }
}
