package app.voice

/**
 * Receives an item of a list or layout and the action done on it ("click", "select", "delete",
 * "use", "longClick", …).
 */
fun interface AIVoiceActionListener {
    fun onAction(item: Any, action: String)
}
