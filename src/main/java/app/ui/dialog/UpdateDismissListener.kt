package app.ui.dialog

import android.content.DialogInterface

/** Stops the update's download when its dialog goes away. */
class UpdateDismissListener(private val dialog: UpdateDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        dialog.resumeDownload()
    }
}
