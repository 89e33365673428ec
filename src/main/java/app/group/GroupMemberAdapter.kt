/*
 * Lists session members as pairs of membership record and user, and each pair is drawn by
 * SessionMemberHolder together with the viewer's role. Rows can be replaced wholesale, appended,
 * refreshed or removed, and refresh and removal find a row by user id. The role defaults to a
 * plain member and is read at bind time. The listener is handed to holders only when they are
 * created, so it must be set before the list first shows.
 */
package app.group

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.ActionListener
import app.push.ModuleLoader
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.group.GroupMemberListClickListener
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User

class GroupMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Pair<SessionMember, User>>()

    private var role = SessionRole.Member.value
    private var listener: GroupMemberListClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Sends no notification, so rows already shown keep the old role until they are rebound.
     */
    fun setRole(role: Int) {
        this.role = role;
    }

    /**
     * Throws ClassCastException for any ActionListener that is not a GroupMemberListClickListener.
     */
    fun setListener(listener: ActionListener) {
        this.listener = listener as GroupMemberListClickListener
    }

    /**
     * Reports the old range as removed before inserting the new one. An empty current list skips
     * the removal.
     */
    fun setData(items: List<Pair<SessionMember, User>>) {
        val len = this.items.size
        if (len != 0) {
            this.items.clear()
            notifyItemRangeRemoved(0, len)
        }
        this.items.addAll(items)
        notifyItemRangeInserted(0, items.size)
    }

    /**
     * Appends without checking for duplicates, and the insertion starts at the old size. For
     * example, 10 rows plus 5 new ones give insert(10,5).
     */
    fun addData(items: List<Pair<SessionMember, User>>) {
        val len = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(len, items.size)
    }

    fun refreshMember(t: Pair<SessionMember, User>) {
        // Matches by user id and only the first match counts. The stored pair is replaced by t
        // and rebound.
        items.indexOfFirst { it.second.id == t.second.id }.takeIf { it >= 0 }?.also {
            items[it] = t
            notifyItemChanged(it)
        }
    }

    /**
     * Removes only the first row with that user id, and a member not in the list is ignored.
     */
    fun removeMember(t: Pair<SessionMember, User>) {
        items.indexOfFirst { it.second.id == t.second.id }.takeIf { it >= 0 }?.also {
            items.removeAt(it)
            notifyItemRemoved(it)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SessionMemberHolder
        holder.bind(items[position], role)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ModuleLoader.inflateView(parent, "parent", R.layout.item_session_member, parent, false)
        val holder = SessionMemberHolder(view)
        holder.setListener(listener)
        return holder
    }
}
