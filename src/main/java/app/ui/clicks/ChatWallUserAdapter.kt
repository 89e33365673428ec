/*
 * Shows chat wall users and opens a user's profile when a row is tapped. setHandler must be called
 * before any holder is created, because onCreateViewHolder passes the listener with !! to each
 * holder. setData clears the list and reuses addData. dispatchUserClick gives the same action to
 * callers that only hold the adapter and a position.
 */
package app.ui.clicks

import com.veldevio.sirius.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.chat.users.ChatWallFragment
import app.chat.users.UserClickListener
import app.user.holder.ChatWallUserHolder

import com.veldevio.sirius.repository.api.chatwall.vo.ChatWallUserVo

class ChatWallUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<ChatWallUserVo>()
    private var listener: ChatWallFragment? = null

    fun setData(items: List<ChatWallUserVo>) {
        val size = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, size)

        this.addData(items)
    }

    fun addData(items: List<ChatWallUserVo>) {
        val size = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(size, items.size)
    }

    /**
     * Returns this same list, not a copy.
     */
    fun getItems(): ArrayList<ChatWallUserVo> {
        return items
    }

    fun setHandler(listener: UserClickListener) {
        // Throws ClassCastException if the listener is not a ChatWallFragment.
        this.listener = listener as ChatWallFragment
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as ChatWallUserHolder).bind(items[position])
        // The click reads the item at the position captured when the row was bound, at the moment
        // of the tap, and does nothing if no handler is set.
        holder.itemView.setOnClickListener {
            listener?.openUserProfile(items[position].user)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_wall_user, parent, false)
        val holder = ChatWallUserHolder(view)
        // Throws NullPointerException if setHandler has not been called yet.
        holder.setHandler(listener!!)
        return holder
    }

    companion object {
        /** A row tap as the app.ui.clicks listeners call it: opens that row's user, as the row's own tap does. */
        @JvmStatic
        fun dispatchUserClick(adapter: ChatWallUserAdapter, position: Int) {
            // Throws IndexOutOfBoundsException for a position outside the list, and does nothing
            // if no handler is set.
            adapter.listener?.openUserProfile(adapter.items[position].user)
        }
    }
}
