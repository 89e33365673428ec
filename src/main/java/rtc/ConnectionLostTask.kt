package rtc

/**
 * Posted after the state notification when the connection is disconnected, closed or failed: tells
 * the listener the stream stopped.
 */
class ConnectionLostTask(val participant: Participant, val kind: Int) : Runnable {
    override fun run() {
        participant.getListener()?.onStopped()
    }
}
