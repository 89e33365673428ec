/*
 * Renders the row that stands for replies not yet shown. It shows a spinner while its data object
 * is loading and a count message otherwise, and a tap asks the listener to load child comments.
 * bind must run before a tap has any effect, and setListener must be called for the request to
 * reach the fragment.
 */
package app.menu.view

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.callback.ImageClickListener
import app.moment.MomentDetailFragment
import app.push.ViewStyler
import app.ui.binding.LoadingBinding2
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentExpandCommentVo

class ExpandCommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: LoadingBinding2 = LoadingBinding2.bind(view)
    private var listener: ImageClickListener? = null

    var expandComment: MomentExpandCommentVo? = null
        private set

    init {
        ViewStyler.applyStyle(1, binding.divider)
        binding.message.setTextColor(Color.parseColor("#243552"))
        binding.spinner.setColor(AppSession.theme.textColor(3))

        binding.root.setOnClickListener {
            dispatchExpand(this)
        }
    }

    fun bind(expandComment: MomentExpandCommentVo) {
        this.expandComment = expandComment

        // Spinner and message swap visibility using GONE, so only one of them takes space in the
        // row.
        if (expandComment.loading) {
            binding.spinner.visibility = View.VISIBLE
            binding.message.visibility = View.GONE
        } else {
            binding.spinner.visibility = View.GONE
            binding.message.visibility = View.VISIBLE
            val text = itemView.context.getString(R.string.moment_more_replies)
            // The resource string serves as a format pattern and receives the unexpanded count, as
            // a string, as its argument.
            binding.message.text = text.format(expandComment.unExpandCount().toString())
        }


        if ((expandComment.pinTime ?: 0L) > 0) {
            binding.root.setBackgroundColor(
                AppSession.theme.backgroundColor(
                    1
                )
            )
        } else {
            binding.root.setBackgroundColor(0)
        }
    }

    fun setListener(listener: MomentDetailFragment) {
        this.listener = listener
    }

    companion object {
        /**
         * Returns silently while the holder has no bound expand item.
         */
        fun dispatchExpand(holder: ExpandCommentViewHolder) {
            val expand = holder.expandComment ?: return
            holder.listener?.loadChildComments(expand)
        }
    }
}
