package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

internal class FirstMessageCallback(private val activity: CreateLantaRiaActivity) :
    SearchTextListener {
    /**
     * The text argument is ignored; firstMes is read from phoneInput. The submit button is
     * refreshed even when no request exists.
     */
    override fun onTextChanged(text: String) {
        val req = CreateLantaRiaActivity.getRequest(activity)
        if (req != null) {
            req.firstMes = CreateLantaRiaActivity.getBinding(activity).phoneInput.getInputText()
            CreateLantaRiaActivity.applyRequest(activity, req)
        }
        CreateLantaRiaActivity.refreshSubmitButton(activity)
    }
}
