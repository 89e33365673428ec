package rtc

/**
 * Posted when a text data-channel frame arrives: hands the decoded text to the listener on the
 * main thread.
 */
class TextDispatchTask(val kind: Int, val participant: Participant, val text: String) : Runnable {
    override fun run() {
        Participant.notifyTextMessage(participant, text)
    }
}
