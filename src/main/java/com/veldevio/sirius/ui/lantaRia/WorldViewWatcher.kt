package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

/**
 * 世界观设定watcher
 */
class WorldViewWatcher(private val activity: CreateLantaRiaActivity) : SearchTextListener {
    /**
     * Reads the value from the bound input rather than from text, and refreshes the submit button
     * even without updateReq.
     */
    override fun onTextChanged(text: String) {
        val req = activity.updateReq
        if (req != null) {
            req.worldView = activity.binding.extraInput.getText()
            activity.updateReq = req
        }
        activity.refreshSubmitButton()
    }
}
