/*
 * Shows users in a RecyclerView from a list the adapter owns. setData swaps the whole list,
 * addData appends a page, and each row binds one BasisUserVo through the FriendUserCompactBinding
 * of the inflated layout. Taps go to the one ActionListener that is set, together with the row's
 * user.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.listener.ActionListener
import app.ui.binding.FriendUserCompactBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.base.extension.setShape

/**
 * A list of users (search results): each row shows the user card with the signature under it;
 * a tap reports the user to the action listener as "click".
 */
class UserListAdapter : RecyclerView.Adapter<UserListAdapter.UserHolder>() {

    class UserHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: FriendUserCompactBinding = FriendUserCompactBinding.bind(view)

        /**
         * Colours come from AppSession.theme once, when the holder is created, not on each bind.
         */
        init {
            binding.nameText.setTextColor(AppSession.theme.textColor(3))
            binding.rootView.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(10f, 10f, 10f, 10f), false)
        }

        fun bind(user: BasisUserVo) {
            binding.friendLayout.setUser(user)
            binding.nameText.text = user.signature ?: ""
        }
    }

    private val users = ArrayList<BasisUserVo>()
    private var listener: ActionListener? = null

    fun setOnActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun setData(list: List<BasisUserVo>) {
        // The old count is taken before clearing. With 5 rows replaced by 3, rows 0 to 4 are
        // reported removed, then addData reports 3 inserted from 0.
        val size = users.size
        users.clear()
        notifyItemRangeRemoved(0, size)
        addData(list)
    }

    fun addData(list: List<BasisUserVo>) {
        val size = users.size
        users.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_user_online, parent, false)
        return UserHolder(view)
    }

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = users[position]
        holder.bind(user)
        // The lambda keeps the user of this binding, and a later rebind of the holder sets a new
        // listener with the new user.
        holder.itemView.setOnClickListener { listener?.onAction(user, "click", it) }
    }
}
