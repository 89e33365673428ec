package com.veldevio.sirius.ui.group

import widget.SearchTextListener

/** The group search box: each change of the text restarts the search. */
class GroupSearchTextWatcher(private val activity: GroupSearchActivity) : SearchTextListener {
    override fun onTextChanged(text: String) {
        GroupSearchActivity.onKeywordChanged(activity, text)
    }
}
