package app.contact

import com.veldevio.sirius.ui.component.layout.SearchLayout

/** The picker's search box: a finished search reloads the contacts for the new keyword. */
class ResultHandler(private val dialog: ContactPickerDialog) : SearchLayout.SearchListener {
    override fun onSearchComplete(keyword: String?) {
        dialog.keyword = keyword.orEmpty()
        dialog.reload()
    }
}
