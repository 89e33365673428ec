package app.ui.tag

/**
 * Receives the tag of the choice made in a dialog, menu or tag row ("Ok", "Cancel", an item
 * title, …).
 */
fun interface TagListener {
    fun onTagSelected(tag: String)
}
