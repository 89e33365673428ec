/*
 * Writes binding.remarkInput into the sufPrompt of the saved draft request on each change; the
 * submit alpha is refreshed even when there is no request.
 */
package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

/**
 * 实体后缀watcher
 */
class SufPromptWatcher(private val activity: CreateLantaRiaActivity) : SearchTextListener {
    override fun onTextChanged(text: String) {
        val req = activity.getRequest()
        if (req != null) {
            req.sufPrompt = activity.binding.remarkInput.getInputText()
            activity.saveRequest(req)
        }
        activity.updateSubmitAlpha()
    }
}
