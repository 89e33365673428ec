/*
 * Shows a moment and its comment thread as one RecyclerView list by flattening it into items. Row
 * 0 is the MomentVo. Each top-level CommentVo is followed by its childComments and then, when
 * unExpandCount() is above zero, a MomentExpandCommentVo footer standing for replies not yet
 * loaded. setData and addData build that layout, while insertComment, insertChildComments and
 * removeReplies edit it in place with matching notify calls. Reply rows copy their parent's
 * pinTime, so pin-based lookups treat a whole thread alike.
 */
package app.moment2

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.push.ModuleLoader
import com.veldevio.sirius.R
import app.menu.view.CommentViewHolder
import app.menu.view.ExpandCommentViewHolder
import app.menu.view.MomentViewHolder
import app.menu.view.ReplyCommentViewHolder
import app.menu.view.SwitchItem
import app.moment.MomentDetailFragment
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentExpandCommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.component.widget.RecyclerViewAtViewPager2
import listener.MomentActionListener

/**
 * The list view is kept only to look up on-screen view holders, so updateComment and updateMoment
 * can patch a visible row instead of rebinding it.
 */
class CommentAdapter(private val recyclerView: RecyclerViewAtViewPager2) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Values returned by getItemViewType and switched on when creating and binding holders;
     * TYPE_EXPAND_COMMENT is also the fallback for any row that is neither a moment nor a comment.
     */
    companion object {
        const val TYPE_MOMENT = 1
        const val TYPE_COMMENT = 2
        const val TYPE_REPLY_COMMENT = 3
        const val TYPE_EXPAND_COMMENT = 4
    }

    /**
     * Both callbacks are read only in onCreateViewHolder, so holders created before a setter runs
     * keep no listener.
     */
    private var momentCallback: MomentDetailFragment? = null
    private var commentCallback: MomentDetailFragment? = null
    /**
     * The getter gets the JVM name itemList so it does not clash with the explicit getItems()
     * method below.
     */
    @get:JvmName("itemList")
    val items = ArrayList<Any>()

    /**
     * Appends rows in the same flattened order as setData and notifies one range; insertCount
     * counts every added row, e.g. one comment with two children and unloaded replies adds 4 rows.
     */
    fun addData(commentVos: List<Any>) {
        val insertPosition = items.size
        var insertCount = 0
        for (item in commentVos) {
            items.add(item)
            insertCount++
            if (item is CommentVo) {
                item.childComments?.forEach { child ->
                    child.pinTime = item.pinTime
                    items.add(child)
                    insertCount++
                }
                val expand = MomentExpandCommentVo(item)
                if (expand.unExpandCount() > 0) {
                    items.add(expand)
                    insertCount++
                }
            }
        }
        notifyItemRangeInserted(insertPosition, insertCount)
    }

    /**
     * Handles a loaded page of replies: finds the parent's footer that is marked loading, clears
     * the flag, then drops the footer if nothing is left to load or redraws it otherwise, and
     * inserts list where the footer is or was. Example: footer at 5, more replies still pending, 3
     * replies in list → footer redrawn, replies land at 5, 6, 7 and the footer moves to 8.
     */
    fun insertChildComments(parent: CommentVo, list: List<CommentVo>) {
        var expandPosition = -1
        for ((index, expand) in items.withIndex()) {
            if (expand !is MomentExpandCommentVo) continue
            if (expand.comment.id != parent.id) continue
            // 找到对应的加载更多评论的位置
            if (expand.loading) {
                expand.loading = false
                if (expand.unExpandCount() <= 0) {
                    // 加载完毕，移除加载更多Item
                    items.removeAt(index)
                    expandPosition = index

                    notifyItemRemoved(expandPosition)
                } else {
                    expandPosition = index
                    notifyItemChanged(expandPosition)
                }
                break
            }
        }
        // -1 means no loading footer was found; 0 and 1 cannot hold a footer, because row 0 is the
        // moment and a footer always follows its comment.
        if (expandPosition <= 1) {
            return
        }
        if (list.isEmpty()) {
            return
        }
        // 依次插入回复列表
        var index = expandPosition
        for (comment in list) {
            comment.pinTime = parent.pinTime
            items.add(index, comment)
            index++
        }
        notifyItemRangeInserted(expandPosition, list.size)
    }

    /**
     * Rebuilds the whole list in display order. It keeps row 0's moment, gathers the top-level
     * comments and sorts them pinned first by pinTime descending, then newest createTime first.
     * setData then regenerates replies and footers from each comment's childComments, not from the
     * reply rows currently in items. Does nothing if row 0 is not a MomentVo.
     */
    fun refreshComments(comment: CommentVo) {
        val moment = (items.firstOrNull() as? MomentVo) ?: return
        val commentList = items.filterIsInstance<CommentVo>().filter { it.parentId == 0L }
        val list = commentList.sortedWith(
            CreateTimeTieBreakComparator(PinTimeComparator())
        )
        val dataList = ArrayList<Any>()
        dataList.add(moment)
        dataList.addAll(list)
        setData(dataList)
    }

    /**
     * Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
     * throwing.
     */
    fun getItem(position: Int): Any? {
        return if (position < 0 || position >= items.size) null else items[position]
    }

    /**
     * Removes a top-level comment's footer, its own row and every row whose rootCommentId is its
     * id; returns how many comment rows went, not counting the footer.
     */
    fun removeReplies(commentVo: CommentVo): Int {
        // 从缓存中移除分页提示
        val index = items.indexOfFirst {
            it is MomentExpandCommentVo && it.comment.id == commentVo.id
        }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }

        // 批量移除当前评论所在主题下的所有 item
        val indices = items.withIndex()
            .filter {
                val value = it.value
                // A null rootCommentId counts as no match.
                value is CommentVo && (value.id == commentVo.id || (value.rootCommentId?.equals(
                    commentVo.id
                ) ?: false))
            }
            .map { it.index }
            .sortedWith(reverseOrder())
        // Indices run from highest to lowest so each removal leaves the remaining collected
        // indices valid; ascending order would shift every later row up by one after each removal.
        indices.forEach {
            items.removeAt(it)
            notifyItemRemoved(it)
        }
        return indices.size
    }

    fun getItems(): ArrayList<Any> {
        return items
    }

    /**
     * Adds a newly posted comment; does nothing while the list lacks even the moment row.
     */
    fun insertComment(newComment: CommentVo) {
        if (items.isEmpty()) {
            return
        }
        if (newComment.parentId == 0L) {
            // A new top-level comment goes just after the last row with pinTime above 0, at the
            // head of the unpinned comments. Example: moment, pinned comment, its reply, its
            // footer, unpinned comment → last pinned row is 3, so it goes to 4; with no pinned
            // rows it goes to 1, right under the moment.
            val lastCommentIndex =
                items.indexOfLast { ((it as? CommentVo)?.pinTime ?: 0L) > 0L || ((it as? MomentExpandCommentVo)?.pinTime ?: 0L) > 0L }
            val pos = if (lastCommentIndex >= 0) lastCommentIndex + 1 else 1
            items.add(pos, newComment)
            notifyItemInserted(pos)

        } else {
            // 更新缓存
            items.find { it is CommentVo && (it.id == newComment.rootCommentId) }?.let {
                // 加入rootComment的回复列表中
                val rootComment = (it as CommentVo)
                newComment.pinTime = rootComment.pinTime

                // Adding the reply to the root's childComments lets a later setData or
                // refreshComments rebuild still show it.
                if (rootComment.childComments == null) {
                    rootComment.childComments = mutableListOf(newComment)
                } else {
                    rootComment.childComments?.add(newComment)
                }
            }

            // The row goes directly below its parent comment, so the newest reply shows first; if
            // the parent is not in items, no row is added.
            val index = items.indexOfFirst { it is CommentVo && (it.id == newComment.parentId) }
            if (index >= 0) {
                items.add(index + 1, newComment)
                // 刷新界面
                notifyItemInserted(index + 1)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val o = items[position]) {
            is MomentVo -> TYPE_MOMENT
            is CommentVo -> if (o.parentId == 0L) TYPE_COMMENT else TYPE_REPLY_COMMENT
            else -> TYPE_EXPAND_COMMENT
        }
    }

    fun setCommentCallback(callback: MomentDetailFragment) {
        commentCallback = callback
    }

    /**
     * The listener must be a MomentDetailFragment; any other MomentActionListener makes the cast
     * throw ClassCastException.
     */
    fun setMomentCallback(callback: MomentActionListener) {
        momentCallback = callback as MomentDetailFragment
    }

    /**
     * Applies an edited comment to the first row with the same id. If that row is on screen with a
     * comment or reply holder, the change is merged into the existing object and pushed to the
     * holder without a rebind. Otherwise the row's object is replaced by commentVo and rebound
     * through notifyItemChanged.
     */
    fun updateComment(commentVo: CommentVo) {
        for ((index, item) in items.withIndex()) {
            if (item is CommentVo && item.id == commentVo.id) {
                val vh = recyclerView.findViewHolderForAdapterPosition(index)
                if (vh is CommentViewHolder) {
                    // 合并本次修改
                    item.mergeLocalUpdate(commentVo)
                    vh.updateComment(commentVo)
                } else if (vh != null && vh is ReplyCommentViewHolder) {
                    // 合并本次修改
                    item.mergeLocalUpdate(commentVo)
                    vh.updateComment(commentVo)
                } else {
                    items[index] = commentVo
                    notifyItemChanged(index)
                }
                break
            }
        }
    }

    /**
     * Redraws the footer of comment's parent comment; position 0 is never a footer, so only
     * positive positions are notified.
     */
    fun refreshExpandComment(comment: MomentExpandCommentVo) {
        var position = -1
        for ((index, item) in items.withIndex()) {
            if (item !is MomentExpandCommentVo) continue
            if (item.comment?.id == comment.comment.id) {
                position = index
                break
            }
        }
        if (position > 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * Same merge-or-replace rule as updateComment, applied to the moment row; here the holder
     * receives the merged item.
     */
    fun updateMoment(momentVo: MomentVo) {
        for ((index, item) in items.withIndex()) {
            if (item is MomentVo && item.id == momentVo.id) {
                val vh = recyclerView.findViewHolderForAdapterPosition(index)
                if (vh is MomentViewHolder) {
                    // 合并本次修改
                    item.mergeLocalUpdate(momentVo)
                    vh.updateMoment(item)
                } else {
                    items[index] = momentVo
                    notifyItemChanged(index)
                }
                break
            }
        }
    }


    /**
     * Comment and reply rows are bound together with items[0], so row 0 must always be the
     * MomentVo.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_MOMENT -> (holder as SwitchItem).bind(items[position] as MomentVo)
            TYPE_COMMENT -> (holder as CommentViewHolder).bind(
                items[0] as MomentVo, items[position] as CommentVo
            )

            TYPE_REPLY_COMMENT -> (holder as ReplyCommentViewHolder).bind(
                items[0] as MomentVo, items[position] as CommentVo
            )

            TYPE_EXPAND_COMMENT -> (holder as ExpandCommentViewHolder).bind(items[position] as MomentExpandCommentVo)

        }
    }

    /**
     * Each view type inflates its own layout; the else branch serves TYPE_EXPAND_COMMENT and any
     * unknown type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_MOMENT -> {
                val item = ModuleLoader.inflateView(
                    parent, "parent",
                    R.layout.component_moment_item_switch,
                    parent,
                    false
                )
                val viewHolder = SwitchItem(item)
                momentCallback?.let { viewHolder.setListener(it) }
                return viewHolder
            }

            TYPE_COMMENT -> {
                val view = ModuleLoader.inflateView(
                    parent, "parent",
                    R.layout.component_moment_item_comment_item,
                    parent,
                    false
                )
                val viewHolder = CommentViewHolder(view)
                commentCallback?.let { viewHolder.setListener(it) }
                return viewHolder
            }

            TYPE_REPLY_COMMENT -> {
                val view = ModuleLoader.inflateView(
                    parent, "parent",
                    R.layout.component_moment_item_comment_reply_item,
                    parent,
                    false
                )
                val viewHolder = ReplyCommentViewHolder(view)
                commentCallback?.let { viewHolder.setListener(it) }
                return viewHolder
            }

            else -> {
                val view = ModuleLoader.inflateView(
                    parent, "parent",
                    R.layout.component_moment_item_expand_footer,
                    parent,
                    false
                )
                val viewHolder = ExpandCommentViewHolder(view)
                commentCallback?.let { viewHolder.setListener(it) }
                return viewHolder
            }
        }
    }

    /**
     * Replaces every row, expanding each CommentVo into itself, its childComments carrying its
     * pinTime, and a footer when replies remain. Everything is then rebound with
     * notifyDataSetChanged, since no finer change set is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<Any>) {
        items.clear()
        for (item in list) {
            items.add(item)
            if (item is CommentVo) {
                val expand = MomentExpandCommentVo(item)
                item.childComments?.forEach {
                    it.pinTime = item.pinTime
                    items.add(it)
                }
                if (expand.unExpandCount() > 0) {
                    items.add(expand)
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Sorts by pinTime descending, with null counted as 0: 200, then 100, then unpinned. Both
     * arguments must be CommentVo.
     */
    class PinTimeComparator : Comparator<Any> {
        /**
         * Comparing p1 against p0 is what turns the usual ascending order into descending.
         */
        override fun compare(p0: Any?, p1: Any?): Int {
            val pinTime1 = (p1 as CommentVo).pinTime ?: 0L
            val pinTime = (p0 as CommentVo).pinTime ?: 0L
            return compareValues(pinTime1, pinTime)
        }

    }

    /**
     * Orders by the pin rule first and, only on a tie, by createTime descending. Example: two
     * unpinned comments created at 500 and 300 → 500 comes first.
     */
    class CreateTimeTieBreakComparator(private val pinTimeComparator: PinTimeComparator) :
        Comparator<Any> {
        override fun compare(p0: Any?, p1: Any?): Int {
            val pinTimeCompareResult = this.pinTimeComparator.compare(p0, p1)
            if (pinTimeCompareResult != 0) {
                return pinTimeCompareResult
            }

            return compareValues(
                (p1 as CommentVo).createTime,
                (p0 as CommentVo).createTime
            )
        }

    }
}
