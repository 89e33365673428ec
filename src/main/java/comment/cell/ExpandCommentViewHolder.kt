/*
 * Shows the row that expands hidden replies under a comment. bindExpandComment switches between a
 * loading indicator and a text with the count from unExpandCount, and highlights pinned rows.
 * onExpandClick asks the listener to expand the bound ExpandCommentVo.
 */
package comment.cell

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.comment.CommentActions
import app.comment.CommentReplyFragment
import app.push.ViewStyler
import app.settings.handlers.MessageActionClickListener
import app.ui.binding.LoadingBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.ExpandCommentVo

class ExpandCommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: LoadingBinding = LoadingBinding.bind(view)

    private var listener: CommentActions? = null

    private var expandComment: ExpandCommentVo? = null

    init {
        ViewStyler.applyStyle(1, binding.dividerView)
        binding.messageText.setTextColor(Color.parseColor("#243552"))
        binding.loadingView.setColor(AppSession.theme.textColor(3))
        binding.root.setOnClickListener(MessageActionClickListener(this, 6))
    }

    fun bindExpandComment(expandComment: ExpandCommentVo) {
        this.expandComment = expandComment
        // While loading is set, only the spinner shows; otherwise only the message shows, so the
        // two never appear together.
        if (expandComment.loading) {
            binding.loadingView.setVisibility(View.VISIBLE)
            binding.messageText.setVisibility(View.GONE)
        } else {
            binding.loadingView.setVisibility(View.GONE)
            binding.messageText.setVisibility(View.VISIBLE)
            val message = itemView.context.getString(R.string.comment_expand_format)
            // The count is passed as a string, so the format resource needs a string placeholder
            // such as %s.
            binding.messageText.setText(String.format(message, expandComment.unExpandCount().toString()))
        }
        // Same rule as comment rows: a null or zero pinTime means a transparent background.
        if ((expandComment.pinTime ?: 0) > 0) {
            binding.root.setBackgroundColor(AppSession.theme.backgroundColor(1))
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun setListener(listener: CommentReplyFragment?) {
        this.listener = listener
    }

    companion object {
        /**
         * Acts only when a row has been bound and a listener set.
         */
        fun onExpandClick(viewHolder: ExpandCommentViewHolder) {
            val comment = viewHolder.expandComment
            if (comment != null) {
                viewHolder.listener?.expandComments(comment)
            }
        }
    }
}
