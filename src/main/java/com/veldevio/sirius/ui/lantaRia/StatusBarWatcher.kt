/*
 * On each text change, stores binding.zipInput as the draft request's statusBar when a request
 * exists, then refreshes the submit button's alpha.
 */
package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

/**
 * 状态栏watcher
 */
class StatusBarWatcher(private val activity: CreateLantaRiaActivity) : SearchTextListener {
    override fun onTextChanged(text: String) {
        val req = activity.getRequest()
        if (req != null) {
            req.statusBar = activity.binding.zipInput.getInputText()
            activity.saveRequest(req)
        }
        activity.updateSubmitAlpha()
    }
}
