/*
 * Flattens comment threads into one list for a RecyclerView: each top-level CommentVo is followed
 * by its child comments and, when some children remain hidden, by an ExpandCommentVo row. setData,
 * addData and resort build or append rows, while insertComment, onChildrenLoaded, removeComment
 * and updateComment edit the shared items list in place and send notify calls at the same indices
 * so adapter positions stay in sync. getItemViewType maps a top-level CommentVo to 1, a child to 2
 * and anything else to 3, and onCreateViewHolder and onBindViewHolder both rely on that mapping.
 * The callback is passed to holders only when they are created, so setCallback must run before
 * holders are created.
 */
package comment.list

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentReplyFragment
import app.push.ModuleLoader
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.comment.ExpandCommentVo
import com.veldevio.sirius.ui.component.widget.RecyclerViewAtViewPager2
import comment.cell.CommentViewHolder
import comment.cell.ExpandCommentViewHolder
import comment.cell.SubCommentViewHolder
import java.util.Comparator

class CommentAdapter(private val recyclerView: RecyclerViewAtViewPager2) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Flat mix of CommentVo and ExpandCommentVo rows in screen order; every change here needs a
     * matching notify call at the same index.
     */
    private val items = ArrayList<Any>()
    /**
     * Read only in onCreateViewHolder, so holders created before setCallback get the value it held
     * then.
     */
    private var callback: CommentReplyFragment? = null


    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<Any>) {
        items.clear()
        list.forEach {
            items.add(it)
            if (it is CommentVo) {
                val expandVo = ExpandCommentVo(it)
                // Children take the parent's pinTime so findUIndex and the pin ordering treat the
                // whole thread as pinned.
                it.childComments?.forEach { sub ->
                    sub.pinTime = it.pinTime
                    items.add(sub)
                }
                // The expand row is added only when unExpandCount is positive, after the thread's
                // children.
                if (expandVo.unExpandCount() > 0) {
                    items.add(expandVo)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun addData(commentVos: List<Any>) {
        // newIndex counts every appended row, including children and expand rows; for example, one
        // comment with 2 children and an expand row plus one bare comment gives 5 rows starting at
        // oldListSize.
        val oldListSize = items.size;
        var newIndex=0
        commentVos.forEach {
            items.add(it)
            newIndex++
            if (it is CommentVo) {
                val vo = it as CommentVo?
                it.childComments?.forEach { sub ->
                    sub.pinTime = vo?.pinTime
                    items.add(sub)
                    newIndex++
                }
                val expandVo = ExpandCommentVo(it)
                if (expandVo.unExpandCount() > 0) {
                    items.add(expandVo)
                    newIndex++
                }
            }
        }
        notifyItemRangeInserted(oldListSize, newIndex);

    }

    fun insertComment(newComment: CommentVo) {
        // A new top-level comment goes right after the last pinned row, at the top of the unpinned
        // part; with nothing pinned findUIndex returns -1 and it lands at 0.
        if (newComment.parentId == 0L) {  //一级评论
            val index = findUIndex(items)
            items.add(index + 1, newComment)
            notifyItemInserted(index + 1)
        } else {
            // The model is updated on the root comment, whose pinTime the reply inherits; if no
            // root row is found, this step is skipped.
            val parentComment = items.find { it is CommentVo && it.id == newComment.rootCommentId }
            if (parentComment != null && parentComment is CommentVo) {
                if (parentComment.childComments == null) {
                    newComment.pinTime = parentComment.pinTime
                    parentComment.childComments = arrayListOf(newComment)
                } else {
                    newComment.pinTime = parentComment.pinTime
                    parentComment.childComments?.add(newComment)
                }

            }
            // The row is placed directly below the comment it answers, which may itself be a
            // child; if that row is absent, no row is inserted.
            val subParent = items.indexOfFirst { it is CommentVo && it.id == newComment.parentId }
            if (subParent >= 0) {
                items.add(subParent + 1, newComment)
                notifyItemInserted(subParent + 1)
            }
        }
    }


    // Index of the last pinned item, or -1 if none is pinned
    fun findUIndex(array: ArrayList<Any>): Int {
        // Walks backward from the end; after previous(), nextIndex() is the index of the element
        // just returned, so for [pinned A, pinned child, B] the result is 1.
        val iterator = array.listIterator(array.size)
        while (iterator.hasPrevious()) {
            val ite = iterator.previous()
            // && binds tighter than ||, so a pinned CommentVo or a pinned ExpandCommentVo both
            // match.
            if (ite is CommentVo && (ite.pinTime ?: 0L) > 0 || ite is ExpandCommentVo && (ite.pinTime
                    ?: 0L) > 0
            ) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    fun notifyExpandChanged(comment: ExpandCommentVo) {
        // Matches the expand row by the id of the comment it belongs to and rebinds that row.
        val index = items.indexOfFirst { it is ExpandCommentVo && it.comment?.id == comment.comment.id }
        if (index > 0) {
            notifyItemChanged(index)
        }
    }


    /**
     * Sorts by pinTime descending, then by createTime descending; for example, pins 5 and 0 put
     * the first ahead, and equal pins put the larger createTime first. Both casts require every
     * compared item to be a CommentVo.
     */
    class CreateTimeComparator(private val pinTimeComparator: PinTimeComparator<Any>) : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            val compare = pinTimeComparator.compare(o1, o2)
            return if(compare!=0){
                compare
            }else {
                compareValues((o2 as CommentVo).createTime, (o1 as CommentVo).createTime)
            }
        }
    }


  class PinTimeComparator<T> : Comparator<Any> {
      override fun compare(o1: Any, o2: Any): Int {
          // A null pinTime counts as 0, so unpinned comments sort after any positive pinTime.
          return compareValues((o2 as CommentVo).pinTime?:0L, (o1 as CommentVo).pinTime?:0L)
      }
  }


    fun resort(comment: CommentVo) {
        // Only top-level comments are kept; setData then rebuilds child and expand rows from each
        // comment's childComments.
        val list = ArrayList<Any>();
        items.forEach {
            if(it is CommentVo && it.parentId == 0L){
                list.add(it)
            }
        }
        val pinTimeComparator=PinTimeComparator<Any>();
        val comparator = CreateTimeComparator(pinTimeComparator);
        setData(list.sortedWith(comparator))
    }

    fun updateComment(commentVo: CommentVo) {
        for (i in items.indices) {
            val item = items[i]
            if (item is CommentVo && item.id == commentVo.id) {
                // If the row has a holder, the existing item is merged and the view is updated
                // directly without a notify; otherwise the item is replaced and rebound. Only the
                // first match is handled.
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                if (holder is SubCommentViewHolder) {
                    item.mergeLocalUpdate(commentVo)
                    holder.updateComment(commentVo)
                } else if (holder is CommentViewHolder) {
                    item.mergeLocalUpdate(commentVo)
                    holder.updateComment(commentVo)
                } else {
                    items[i] = commentVo
                    notifyItemChanged(i)
                }
                break
            }
        }
    }

    fun removeComment(commentVo: CommentVo):Int{
        // The expand row of the deleted comment is removed first, then the comment itself and
        // every row whose rootCommentId points to it.
        val index = items.indexOfFirst { it is ExpandCommentVo&& it.comment?.id==commentVo.id }
        if(index>=0){
            items.removeAt(index)
            notifyItemRemoved(index)
        }
        val s = ArrayList<Int>()
        items.forEachIndexed { index, any ->
            if(any is CommentVo && (any.id==commentVo.id || any.rootCommentId==commentVo.id)){
                 s.add(index)
            }
        }

        // Remove from the highest index down so earlier removals don't shift later ones
        s.sortWith(reverseOrder())
        s.forEach {
            items.removeAt(it)
            notifyItemRemoved(it)
        }
        // The count covers comment rows only, not the expand row.
        return s.size;
    }


    // 子评论加载完毕
    fun onChildrenLoaded(parent: CommentVo, list: List<CommentVo>) {
        var parentPos = -1
        for (i in items.indices) {
            val item = items[i]
            // Only an expand row of this parent that is marked loading is accepted; its flag is
            // cleared and the row is removed if nothing is left to expand, otherwise refreshed.
            if (item is ExpandCommentVo && item.comment.id == parent.id && item.loading) {
                parentPos = i
                item.loading = false
                if (item.unExpandCount() <= 0) {
                    items.removeAt(i)
                    notifyItemRemoved(i)
                } else {
                    notifyItemChanged(i)
                }
                break
            }
        }

        if (parentPos < 0 || list.isEmpty()) {
            return
        }
        // Children are inserted at the expand row's old position, so with the row at 7 and 3
        // children they fill 7 to 9 and a remaining expand row moves to 10.
        var insertPos = parentPos
        for (comment in list) {
            comment.pinTime = parent.pinTime
            items.add(insertPos++, comment)
        }

        notifyItemRangeInserted(parentPos, list.size)
    }

    fun getItems(): ArrayList<Any> {
        // Returns the live list itself, so callers that change it must send their own notify
        // calls.
        return items
    }

    fun setCallback(callback: CommentReplyFragment) {
        this.callback = callback
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is CommentVo -> {
                if (item.parentId == 0L) 1 else 2 // 1: 一级评论, 2: 子评论
            }

            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            1 -> {
                // Type 1, the top-level type, uses li_subcomment_v2 with SubCommentViewHolder, and
                // type 2 uses li_comment_v2 with CommentViewHolder; onBindViewHolder casts on the
                // same mapping.
                val itemView = ModuleLoader.inflateView(parent, "parent", R.layout.li_subcomment_v2, parent, false)
                holder = SubCommentViewHolder(itemView)
                (holder as SubCommentViewHolder).setListener(callback)
            }

            2 -> {
                val itemView = ModuleLoader.inflateView(parent, "parent", R.layout.li_comment_v2, parent, false)
                holder = CommentViewHolder(itemView)
                (holder as CommentViewHolder).setListener(callback)
            }

            else -> {
                val itemView = ModuleLoader.inflateView(parent, "parent", R.layout.li_comment_subreply, parent, false)
                holder = ExpandCommentViewHolder(itemView)
                (holder as ExpandCommentViewHolder).setListener(callback)
            }
        }
        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from items so each cast matches the holder created for that type.
        val viewType = getItemViewType(position)
        when (viewType) {
            3 -> {
                (holder as ExpandCommentViewHolder).bindExpandComment(items[position] as ExpandCommentVo)
            }

            1 -> (holder as SubCommentViewHolder).bindComment(items[position] as CommentVo)
            2 -> (holder as CommentViewHolder).bindComment(items[position] as CommentVo)
        }
    }
}
