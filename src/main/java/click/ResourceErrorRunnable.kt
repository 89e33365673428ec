package click

import android.view.View
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.comment.layout.CommentResourceView
import java.util.ArrayList

/**
 * One report of a comment attachment's upload, run on the UI thread. FileUploader reports through
 * one callback: an [exception] is a failure, a [message] with code 100 is the uploaded url of
 * uris[index], and anything else is the progress in percent.
 */
class ResourceErrorRunnable(
    private val exception: Exception?,
    private val view: CommentResourceView,
    private val message: String?,
    private val code: Int,
    private val uris: ArrayList<String>,
    private val index: Int
) : Runnable {
    override fun run() {
        val binding = CommentResourceView.getBinding(view)
        if (exception != null) {
            // The tile stays local; a later tap starts the transfer again.
            binding.textEmoji.visibility = View.GONE
            CommentResourceView.clearLoading(view)
            (view.context as? BaseActivity)?.showErrorMessage(exception)
            return
        }
        if (message != null) {
            // The local path just uploaded is replaced by its url wherever the resource holds it.
            val resource = CommentResourceView.getResource(view)
            val local = uris[index]
            if (resource != null) {
                if (resource.thumbnail == local) resource.thumbnail = message
                if (resource.content == local) resource.content = message
            }
            if (index + 1 < uris.size) {
                CommentResourceView.startDownload(view, uris, index + 1)
            } else {
                CommentResourceView.onDownloadDone(view)
            }
            return
        }
        binding.textEmoji.visibility = View.VISIBLE
        binding.textEmoji.text = "$code%"
    }
}
