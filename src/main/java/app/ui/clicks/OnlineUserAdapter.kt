/*
 * Shows online users and opens a user's profile when a row is tapped. The handler is held only by
 * the adapter and looked up at tap time, so a tap before setHandler does nothing. setData clears
 * the list and then appends through addData. dispatchUserClick repeats the row tap for a given
 * position.
 */
package app.ui.clicks

import com.veldevio.sirius.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.chat.users.OnlineUsersFragment
import app.chat.users.UserClickListener
import app.user.holder.OnlineUserHolder

import com.veldevio.sirius.repository.api.user.vo.OnlineUserVo

class OnlineUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<OnlineUserVo>()
    private var listener: OnlineUsersFragment? = null

    fun setData(items: List<OnlineUserVo>) {
        val size = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, size)

        this.addData(items)
    }

    fun addData(items: List<OnlineUserVo>) {
        val size = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(size, items.size)
    }

    fun setHandler(listener: UserClickListener) {
        // Throws ClassCastException if the listener is not an OnlineUsersFragment.
        this.listener = listener as OnlineUsersFragment
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OnlineUserHolder).bind(items[position])
        // The tap reads the item at the position captured at bind time.
        holder.itemView.setOnClickListener {
            listener?.openUserProfile(items[position].user)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_user_online, parent, false)
        // The holder gets no handler; the only tap action is the listener set in onBindViewHolder.
        return OnlineUserHolder(view)
    }

    companion object {
        /** A row tap as the app.ui.clicks listeners call it: opens that row's user, as the row's own tap does. */
        @JvmStatic
        fun dispatchUserClick(adapter: OnlineUserAdapter, position: Int) {
            // Throws IndexOutOfBoundsException for a position outside the list, and does nothing
            // if no handler is set.
            adapter.listener?.openUserProfile(adapter.items[position].user)
        }
    }
}
