/*
 * Shows a flat list of MomentVo rows, each a MomentDetailViewHolder inflated from the moment
 * switch layout, with the badge shown or hidden on every row according to showFooter. addData and
 * setData load the list, and removeMoment and updateMomentPosition edit it with matching notify
 * calls. updateMomentItem patches a visible row in place when it can. The list callback is
 * attached only when a holder is created, so it must be set before the first layout.
 */
package app.moment2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.push.ModuleLoader
import com.veldevio.sirius.R
import app.menu.view.MomentDetailViewHolder
import app.menu.view.MomentViewHolder
import app.moment.MomentListFragment
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.component.widget.RecyclerViewAtViewPager2
import listener.MomentActionListener

class MomentAdapter2(
    private val recyclerView: RecyclerViewAtViewPager2,
    private val showFooter: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var momentCallback: MomentListFragment? = null

    /**
     * The JVM name momentList avoids a clash with the explicit getMoments() method.
     */
    @get:JvmName("momentList")
    val moments = ArrayList<MomentVo>()

    fun addData(list: List<MomentVo>) {
        val insertPosition = moments.size
        moments.addAll(list)
        notifyItemRangeInserted(insertPosition, list.size)
    }

    fun getMoment(position: Int): MomentVo? {
        return if (position < 0 || position >= moments.size) null else moments[position]
    }

    fun removeMoment(moment: MomentVo) {
        val position = moments.indexOfFirst { it.id == moment.id }
        if (position < 0) {
            return
        }
        moments.removeAt(position)
        notifyItemRemoved(position)
    }

    fun getMoments(): ArrayList<MomentVo> {
        return moments
    }

    /**
     * Replaces the moment with the same id and moves it to its sorted place: higher pinTime first
     * (null as 0), then newer createTime first. It assumes the other rows already follow that
     * order, since it stops at the first row that should come after the new one.
     */
    fun updateMomentPosition(newMoment: MomentVo) {
        val oldPosition = moments.indexOfFirst { it.id == newMoment.id }
        if (oldPosition < 0) {
            return
        }
        // 更新内容
        moments[oldPosition] = newMoment
        var newPosition = -1
        // 找到新位置，按发表时间降序排列
        for ((i, moment) in moments.withIndex()) {
            if (moment.id != newMoment.id &&
                ((moment.pinTime ?: 0L) < (newMoment.pinTime ?: 0L) ||
                        (moment.pinTime == newMoment.pinTime && moment.createTime < newMoment.createTime))
            ) {
                newPosition = i
                break
            }
        }
        // With no such row found, it moves to the end.
        newPosition = if (newPosition == -1) moments.size else newPosition
        // 移动位置
        if (oldPosition != newPosition) {
            val moment = moments.removeAt(oldPosition)
            notifyItemRemoved(oldPosition)
            moments.add(if (newPosition > oldPosition) newPosition - 1 else newPosition, moment)
            notifyItemInserted(if (newPosition > oldPosition) newPosition - 1 else newPosition)
        } else {
            // Same slot means only the content changed, so the row is rebound in place.
            notifyItemChanged(oldPosition)
        }
    }

    fun setMomentCallback(callback: MomentActionListener) {
        // The listener must be a MomentListFragment; any other MomentActionListener makes the cast
        // throw ClassCastException.
        momentCallback = callback as MomentListFragment
    }

    /**
     * Merges into the on-screen holder's object and updates it without a rebind; if the row is not
     * on screen, the object is replaced and rebound.
     */
    fun updateMomentItem(moment: MomentVo) {
        for ((index, item) in moments.withIndex()) {
            // 寻找待更新的item
            if (item.id == moment.id) {
                val vh = recyclerView.findViewHolderForAdapterPosition(index)
                if (vh is MomentViewHolder) {
                    // 将本地修改merge
                    moments[index].mergeLocalUpdate(moment)
                    // 局部更新当前item
                    vh.updateMoment(moments[index])
                } else {
                    moments[index] = moment
                    notifyItemChanged(index)
                }
                break
            }
        }
    }

    override fun getItemCount(): Int {
        return moments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MomentDetailViewHolder) {
            holder.bind(moments[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = ModuleLoader.inflateView(
            parent, "parent",
            R.layout.component_moment_item_switch, parent, false
        )
        val viewHolder = MomentDetailViewHolder(item)
        momentCallback?.let { viewHolder.setListener(it) }
        viewHolder.setBadgeVisible(showFooter)
        return viewHolder
    }

    /**
     * Sends a removal of all old rows, then addData's insertion of the new ones, instead of one
     * full dataset change.
     */
    fun setData(list: List<MomentVo>) {
        val removeCount = moments.size
        moments.clear()
        notifyItemRangeRemoved(0, removeCount)
        addData(list)
    }
}
