/*
 * Shows the tags of one category as pills in a grid, drawn in code without a layout file, and
 * lights up the one whose id matches the selected id. The owner fills the list with setData and
 * later pages with addData, sets the selection with setSelectedTagId, and gets taps through the
 * OnItemClickListener. A tap passes the tag and its current position, and the owner decides what
 * selecting means.
 */
package moment.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import com.veldevio.sirius.repository.api.moment.vo.TagVo
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import moment.tag.OnItemClickListener

/**
 * The tags of one category as pills in a grid; the tag whose id is the selected one is drawn in
 * the theme tint, the others in the plain background.
 */
class MomentTagAdapter : RecyclerView.Adapter<MomentTagAdapter.TagViewHolder>() {
    private val tags = ArrayList<TagVo>()
    private var selectedTagId: Long? = null
    private var listener: OnItemClickListener? = null

    /**
     * Every row is rebound, because both the old and the new selected pill change their colours
     * and the adapter does not remember which row held the old id.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedTagId(id: Long?) {
        selectedTagId = id
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<TagVo>) {
        tags.clear()
        tags.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only the appended range is announced. For example, with 10 tags held and 5 added, the 5 new
     * rows are inserted at positions 10 to 14.
     */
    fun addData(list: List<TagVo>) {
        val start = tags.size
        tags.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        // The pill is built in code. It has 8dp padding on each side and 5dp margins, and it spans
        // the cell width so the grid sets its size.
        val text = EmojiTextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 13f
            maxLines = 1
            val pad = AppUtils.dp2px(8f)
            setPadding(pad, pad, pad, pad)
        }
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = AppUtils.dp2px(5f)
        params.setMargins(margin, margin, margin, margin)
        text.layoutParams = params
        return TagViewHolder(text)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        val selected = tag.id == selectedTagId
        holder.text.text = tag.title
        // A selected pill gets text colour level 1 on the tint colour, and an unselected one gets
        // text level 2 on background level 2. Each corner is rounded by 16.
        holder.text.setTextColor(if (selected) AppSession.theme.textColor(1) else AppSession.theme.textColor(2))
        holder.text.setShape(
            if (selected) AppSession.theme.tintColor() else AppSession.theme.backgroundColor(2),
            floatArrayOf(16f, 16f, 16f, 16f), false
        )
        holder.text.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                listener?.onItemClick(view, tags[index], index)
            }
        }
    }

    class TagViewHolder(val text: EmojiTextView) : RecyclerView.ViewHolder(text)
}
