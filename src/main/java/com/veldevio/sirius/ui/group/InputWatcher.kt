package com.veldevio.sirius.ui.group

import widget.SearchTextListener

/** The recruit text box: each change re-checks whether the post button is enabled. */
class InputWatcher(private val activity: PostGroupRecruitActivity) : SearchTextListener {
    override fun onTextChanged(text: String) {
        PostGroupRecruitActivity.onInputChanged(activity)
    }
}
