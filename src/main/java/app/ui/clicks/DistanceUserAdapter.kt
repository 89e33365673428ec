/*
 * Shows nearby users with their DistanceUserVo data and opens a user's profile on a row tap. The
 * handler is kept only in the adapter and read when a row is tapped, so setHandler can come after
 * holders exist. setData clears the list and reuses addData to append. dispatchUserClick repeats
 * the row tap for a given position.
 */
package app.ui.clicks

import com.veldevio.sirius.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.chat.users.NearbyUsersFragment
import app.chat.users.UserClickListener
import app.user.holder.DistanceUserHolder

import com.veldevio.sirius.repository.api.user.vo.DistanceUserVo

class DistanceUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<DistanceUserVo>()
    private var listener: NearbyUsersFragment? = null

    fun setData(items: List<DistanceUserVo>) {
        val size = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, size)

        this.addData(items)
    }

    fun addData(items: List<DistanceUserVo>) {
        val size = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(size, items.size)
    }

    fun setHandler(listener: UserClickListener) {
        // Throws ClassCastException if the listener is not a NearbyUsersFragment.
        this.listener = listener as NearbyUsersFragment
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DistanceUserHolder).bind(items[position])
        // The tap reads the item at the position captured at bind time, and does nothing if no
        // handler is set.
        holder.itemView.setOnClickListener {
            listener?.openUserProfile(items[position].user)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_user, parent, false)
        // Unlike the chat wall adapter, the holder gets no handler; taps go only through the
        // itemView listener set at bind.
        return DistanceUserHolder(view)
    }

    companion object {
        /** A row tap as the app.ui.clicks listeners call it: opens that row's user, as the row's own tap does. */
        @JvmStatic
        fun dispatchUserClick(adapter: DistanceUserAdapter, position: Int) {
            // Throws IndexOutOfBoundsException for a position outside the list, and does nothing
            // if no handler is set.
            adapter.listener?.openUserProfile(adapter.items[position].user)
        }
    }
}
