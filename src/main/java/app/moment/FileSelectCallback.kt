/*
 * Handles the media picker's outcome for a MomentPublishFragment: cancelling shows a message, and
 * picked files go to MomentPublishFragment.onMediaPicked along with that fragment.
 */
package app.moment

import com.veldevio.sirius.R
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.protocol.IMContentResult

class FileSelectCallback(private val fragment: MomentPublishFragment) : IMContentResult {
    override fun onCancel() {
        fragment.showMessageRes(R.string.lb_cancel_user_action)
    }

    override fun onResult(list: List<IMFile>) {
        MomentPublishFragment.onMediaPicked(fragment, list)
    }
}
