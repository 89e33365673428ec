package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

/**
 * 实体后缀watcher
 */
class SufPromptWatcher(private val activity: CreateLantaRiaActivity) : SearchTextListener {
    /**
     * Reads the value from the bound input rather than from text, and refreshes the submit button
     * even without updateReq.
     */
    override fun onTextChanged(text: String) {
        val req = activity.updateReq
        if (req != null) {
            req.sufPrompt = activity.binding.remarkInput.getText()
            activity.updateReq = req
        }
        activity.refreshSubmitButton()
    }
}
