/*
 * Copies binding.birthInput into the draft request's nickname and saves it on each text change;
 * the submit alpha is refreshed whether or not a request exists.
 */
package com.veldevio.sirius.ui.lantaRia

import widget.SearchTextListener

/**
 * 实体名称watcher
 */
class NicknameWatcher(private val activity: CreateLantaRiaActivity) : SearchTextListener {
    override fun onTextChanged(text: String) {
        val req = activity.getRequest()
        if (req != null) {
            req.nickname = activity.binding.birthInput.getInputText()
            activity.saveRequest(req)
        }
        activity.updateSubmitAlpha()
    }
}
