/*
 * Backs a RecyclerView list of BanUserVo rows, each inflated from item_ban_user and bound by
 * BanUserViewHolder. addData appends and reports only the new range, while setData reports the
 * removal of every old row before reporting the insertion of the new list.
 */
package app.click

import holder.BanUserViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BanUserVo
import android.view.LayoutInflater
import android.view.ViewGroup

class BanUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<BanUserVo>()

    fun addData(users: List<BanUserVo>) {
        // The old size is the first new position: adding two users to three gives inserted
        // positions 3 and 4.
        val s = items.size
        items.addAll(users)
        notifyItemRangeInserted(s, users.size)
    }

    fun setData(users: List<BanUserVo>) {
        val s = items.size
        // An empty list sends no removal notice.
        if (s > 0) {
            items.clear()
            notifyItemRangeRemoved(0, s)
        }
        items.addAll(users)
        notifyItemRangeInserted(0, users.size)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BanUserViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_ban_user, parent, false)
        return BanUserViewHolder(itemView)
    }

}
