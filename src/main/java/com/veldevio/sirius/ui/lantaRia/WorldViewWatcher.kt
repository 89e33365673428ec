/*
 * Writes binding.extraInput into the worldView of the saved draft request on each change, then
 * refreshes the submit alpha, with or without a request.
 */
package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

/**
 * 世界观设定watcher
 */
class WorldViewWatcher(private val activity: CreateLantaRiaActivity) : SearchTextListener {
    override fun onTextChanged(text: String) {
        val req = activity.getRequest()
        if (req != null) {
            req.worldView = activity.binding.extraInput.getInputText()
            activity.saveRequest(req)
        }
        activity.updateSubmitAlpha()
    }
}
