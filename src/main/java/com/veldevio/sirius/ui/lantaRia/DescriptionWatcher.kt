/*
 * Copies binding.nameInput into the draft request's description and saves it on each change; the
 * submit alpha updates even when there is no request.
 */
package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

/**
 * 介绍watcher
 */
class DescriptionWatcher(private val activity: CreateLantaRiaActivity) : SearchTextListener {
    override fun onTextChanged(text: String) {
        val req = activity.getRequest()
        if (req != null) {
            req.description = activity.binding.nameInput.getInputText()
            activity.saveRequest(req)
        }
        activity.updateSubmitAlpha()
    }
}
