/*
 * Opens the media source dialog when the "input" tag is selected; other tags do nothing.
 */
package com.veldevio.sirius.ui.lantaRia

import app.ui.tag.TagListener

class InputTagListener(private val activity: CreateLantaRiaActivity) : TagListener {
    override fun onTagSelected(tag: String) {
        when (tag) {
            "input" -> activity.showMediaSourceDialog()
        }
    }
}
