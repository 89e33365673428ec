/*
 * Makes the default previewer open RecordPreviewActivity for record messages and keeps all other
 * behavior from IMDefaultPreviewer.
 */
package app.preview

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.veldevio.sirius.im.previewer.RecordPreviewActivity
import com.zenravan.im.preview.IMDefaultPreviewer

class RecordPreviewer(application: Application) : IMDefaultPreviewer(application) {
    override fun newRecordMessageIntent(activity: Activity): Intent {
        return Intent(activity, RecordPreviewActivity::class.java)
    }
}
