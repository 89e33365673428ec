/*
 * Copies binding.addressInput into the draft request's creatorNotes on each text change, then
 * refreshes the submit button's alpha.
 */
package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

class CreatorNotesWatcher(private val activity: CreateLantaRiaActivity) : SearchTextListener {
    /**
     * 文字改变时调用
     */
    override fun onTextChanged(text: String) {
        val req = activity.getRequest()
        if (req != null) {
            // Reads the input view rather than the text argument.
            req.creatorNotes = activity.binding.addressInput.getInputText()
            activity.saveRequest(req)
        }
        activity.updateSubmitAlpha()
    }
}
