/*
 * Passes the chosen tag to the sheet's callback, then closes the sheet.
 */
package app.ui.dialog

import app.ui.tag.TagListener

class ListItemForwarder(val owner: ListBottomSheet) : TagListener {
    override fun onTagSelected(tag: String) {
        owner.callback(tag)
        owner.dismiss()
    }
}
