/*
 * Backs a RecyclerView of moments with an in-memory list kept unique by id. setData and addData
 * change the list and then send matching range notifications, while updateMoment refreshes one
 * entry in place. The moments property and getMoments both return the live list, so changes made
 * through them send no notifications. Holders created before setPresenter is called never receive
 * the listener.
 */
package app.moment2

import android.view.View
import android.view.ViewGroup

import app.menu.view.MomentViewHolder
import app.menu.view.ShownItem
import app.moment.MomentListFragment2

import androidx.recyclerview.widget.RecyclerView

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.component.widget.RecyclerViewAtViewPager2

import listener.MomentActionListener

import app.push.ModuleLoader.Companion.inflateView

class MomentAdapter(private val recyclerView: RecyclerViewAtViewPager2): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @get:JvmName("momentList")
    val moments = ArrayList<MomentVo>()
    private var presenter: MomentListFragment2?=null

    fun getMoment(position:Int):MomentVo? {
        return if (position in 0 until moments.size) {
            moments[position]
        } else {
            null
        }
    }

    fun setData(list: List<MomentVo>) {
        val dataSize = moments.size
        moments.clear()
        // Removal is reported for the old size first, and then addData reports the new rows as an
        // insert starting at 0.
        notifyItemRangeRemoved(0, dataSize)
        addData(list)
    }

    fun updateMoment(moment:MomentVo) {
        moments.forEachIndexed { index, item ->
            if (item.id == moment.id) {
                // Only the first entry with a matching id is handled. A laid-out MomentViewHolder
                // gets the local changes merged in and redrawn directly, and otherwise the item is
                // replaced and rebound.
                when (val holder = recyclerView.findViewHolderForAdapterPosition(index)) {
                    is MomentViewHolder -> {
                        moments[index].mergeLocalUpdate(moment)
                        holder.updateMoment(moments[index])
                    }

                    else -> {
                        moments[index] = moment
                        notifyItemChanged(index)
                    }
                }
                return
            }
        }
    }

    fun addData(list: List<MomentVo>) {
        val source = MutableList<Long>(moments.size) { index ->
            moments[index].id
        }.toMutableSet()
        val momentList = ArrayList<MomentVo>()
        list.forEach {
            val item = it
            // Set.add returns false for ids already present, so duplicates within the list are
            // dropped as well. For example, with ids [1, 2] held and [2, 3, 3, 4] passed, only 3
            // and 4 are added, followed by notifyItemRangeInserted(2, 2).
            if (source.add(item.id)) {
                momentList.add(item)
            }
        }
        if(momentList.isEmpty()) return
        val itemStart = moments.size
        moments.addAll(momentList)
        notifyItemRangeInserted(itemStart, momentList.size)
    }

    fun getMoments(): ArrayList<MomentVo> {
        return moments
    }

    fun setPresenter(listener: MomentActionListener) {
        // Throws ClassCastException for any listener that is not a MomentListFragment2.
        presenter = listener as MomentListFragment2
    }

    override fun getItemCount(): Int {
        return moments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShownItem -> {
                holder.bind(moments[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = createView(parent)
        return ShownItem(view).apply {
            presenter?.let { setListener(it) }
        }
    }

    private fun createView(viewGroup: ViewGroup): View {
        return inflateView(viewGroup, "parent", R.layout.moment_parent, viewGroup, false)
    }


}
