/*
 * Receives files picked from the content picker and passes them to MomentDetailFragment for
 * upload; cancelling does nothing.
 */
package app.moment

import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.protocol.IMContentResult

internal class ResultCallback(private val owner: MomentDetailFragment) : IMContentResult {
    override fun onCancel() {
    }

    override fun onResult(files: List<IMFile>) {
        MomentDetailFragment.uploadSelectedImages(owner, files)
    }
}
