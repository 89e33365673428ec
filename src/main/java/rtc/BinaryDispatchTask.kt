package rtc

import java.nio.ByteBuffer

/**
 * Posted when a binary data-channel frame arrives: hands it to the listener on the main thread.
 */
class BinaryDispatchTask(val kind: Int, val participant: Participant, val data: ByteBuffer) : Runnable {
    override fun run() {
        Participant.notifyBinaryMessage(participant, data)
    }
}
