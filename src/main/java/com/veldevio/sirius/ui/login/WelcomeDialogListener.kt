/*
 * Routes a tag picked in a welcome dialog: "Cancel" goes to WelcomeActivity.handleCancel, "Ok"
 * calls openAppStore, and any other tag is ignored.
 */
package com.veldevio.sirius.ui.login

import app.ui.tag.TagListener

/**
 * Dialog listener for welcome activity dialogs
 */
class WelcomeDialogListener(
    private val welcomeActivity: WelcomeActivity
) : TagListener {
    
    override fun onTagSelected(tag: String) {
        when {
            tag == "Cancel" -> WelcomeActivity.handleCancel(welcomeActivity)
            tag == "Ok" -> welcomeActivity.openAppStore()
        }
    }
}
