package handlers

/**
 * Callbacks of the group category picker (GroupCategoriesLayout): the listener hears each change of the
 * selected categories, after the tags have been redrawn.
 */
object GroupCategoryHandlers {
    interface SelectionListener {
        fun onSelectionChanged()
    }
}
