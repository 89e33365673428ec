/*
 * Shows an AlertDialog around a single EditText prefilled with the current value, where null shows
 * as empty. Confirm passes the trimmed text to onDone; cancel calls nothing.
 */
package com.veldevio.sirius.ui.message.group.layout

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.veldevio.sirius.R

/** A one-line text prompt shared by the group setting sections. */
internal object GroupEditDialog {
    fun show(context: Context, title: Int, current: String?, onDone: (String) -> Unit) {
        val input = EditText(context)
        input.setText(current.orEmpty())
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ -> onDone(input.text.toString().trim()) }
            .show()
    }
}
