/*
 * Holds the daily sign-in rewards shown in a grid. setData replaces the whole set, and
 * replaceReward swaps in one updated reward, refreshing only that cell.
 */
package app.reward

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.push.ModuleLoader
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.reward.vo.SignReward

class RewardAdapter : RecyclerView.Adapter<RewardViewHolder>() {
    private val items: MutableList<SignReward> = ArrayList()

    fun setData(data: List<SignReward>) {
        val size = items.size
        if (size > 0) {
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
        items.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }

    /**
     * Replaces the first item with the same id and refreshes that one row. For ids [3, 7, 9] and a
     * reward with id 7, the result is 1. If no id matches, nothing changes and the method returns
     * -1.
     */
    fun replaceReward(reward: SignReward): Int {
        var index = -1
        for (i in items.indices) {
            val signReward = items[i]
            if (signReward.id == reward.id) {
                index = i
                break
            }
        }
        if (index < 0) {
            return -1
        }
        items[index] = reward
        notifyItemRangeChanged(index, 1)
        return index
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RewardViewHolder {
        val view = ModuleLoader.inflateView(viewGroup, "parent", R.layout.reward_adapter_layout, viewGroup, false)
        return RewardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
