package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

/**
 * On each text change, copies cityInput's text into the saved request's prePrompt when a request
 * exists, then refreshes the submit alpha.
 */
internal class PrePromptCallback(private val activity: CreateLantaRiaActivity) :
    SearchTextListener {
    override fun onTextChanged(text: String) {
        val req = activity.getRequest()
        if (req != null) {
            req.prePrompt = activity.binding.cityInput.getInputText()
            activity.saveRequest(req)
        }
        activity.updateSubmitAlpha()
    }
}
