/*
 * Forwards the picked media files to CommentReplyFragment.onMediaPicked and ignores a cancelled
 * pick.
 */
package app.comment

import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.protocol.IMContentResult

/**
 * 選圖回調
 */
internal class ImageSelectCallback(private val owner: CommentReplyFragment) : IMContentResult {
    override fun onResult(result: List<IMFile>) {
        owner.onMediaPicked(result)
    }

    override fun onCancel() {

    }
}
