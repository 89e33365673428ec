/*
 * On each text change, copies phoneInput's text into the saved request's firstMes when a request
 * exists, then refreshes the submit alpha.
 */
package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

internal class FirstMessageCallback(private val activity: CreateLantaRiaActivity) :
    SearchTextListener {
    override fun onTextChanged(text: String) {
        val req = activity.getRequest()
        if (req != null) {
            req.firstMes = activity.binding.phoneInput.getInputText()
            activity.saveRequest(req)
        }
        activity.updateSubmitAlpha()
    }
}
