package widget

/**
 * Receives the text of an input or search box when it changes or is submitted.
 */
fun interface SearchTextListener {
    fun onTextChanged(text: String)
}
