package rtc

/**
 * Posted by [Participant.reportError]: hands the failed step and its error to the listener on the
 * main thread.
 */
class ErrorTask(val participant: Participant, val task: String, val error: Throwable, val kind: Int) : Runnable {
    override fun run() {
        Participant.notifyError(participant, task, error)
    }
}
