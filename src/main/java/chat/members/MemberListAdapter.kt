/*
 * A RecyclerView adapter for rows that pair a User with an optional SessionMember. setData
 * replaces the whole list. A tap on a row passes that row's User, the action "watch" and the view
 * to the listener.
 */
package chat.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import app.kotlin.Pair
import app.listener.ActionListener as MemberClickListener

class MemberListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private val items = ArrayList<Pair<User, SessionMember?>>()

    private var listener: MemberClickListener? = null

    fun setData(result: List<Pair<User, SessionMember?>>) {
        val oldSize = items.size

        // Removing first, then inserting, tells the RecyclerView about both changes. On an empty
        // list only the insert is reported.
        if (oldSize > 0) {
            items.clear()
            notifyItemRangeRemoved(0, oldSize)
        }

        items.addAll(result)
        // If result is empty, this reports zero items inserted.
        notifyItemRangeInserted(0, result.size)
    }

    fun setListener(listener: MemberClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MemberViewHolder.
        holder as MemberViewHolder
        val member = items[position]
        holder.bind(member)
        // The listener is read when the tap happens, so a later setListener call takes effect on
        // rows already shown. A null listener ignores the tap.
        holder.itemView.setOnClickListener {
            listener?.onAction(member.component1(), "watch", it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.user_layout, parent, false)
        return MemberViewHolder(
            view
        )
    }
}
