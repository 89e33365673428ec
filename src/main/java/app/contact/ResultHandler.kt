package app.contact

import widget.SearchTextListener

/** The picker's search box: new search text reloads the contacts for it. */
class ResultHandler(private val dialog: ContactPickerDialog) : SearchTextListener {
    override fun onTextChanged(text: String) {
        dialog.keyword = text
        dialog.reload()
    }
}
