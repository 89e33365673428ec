/*
 * Calls the sheet's listener with the tapped tag, then closes the sheet.
 */
package app.ui.dialog

import app.ui.tag.TagListener

class TagClickForwarder(val owner: TagBottomSheet) : TagListener {
    override fun onTagSelected(tag: String) {
        owner.listener(tag)
        owner.dismiss()
    }
}
