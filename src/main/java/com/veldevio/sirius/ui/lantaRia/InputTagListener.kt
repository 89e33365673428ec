package com.veldevio.sirius.ui.lantaRia

import widget.TagListener

class InputTagListener(private val activity: CreateLantaRiaActivity) : TagListener {
    /**
     * Only the "input" tag opens the media source dialog; other tags do nothing.
     */
    override fun onTagClicked(tag: String) {
        when (tag) {
            "input" -> activity.showMediaSourceDialog()
        }
    }
}
