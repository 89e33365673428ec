/*
 * Keeps the pickable contacts in items and builds each row in code: an avatar and a name in a
 * horizontal LinearLayout. Binding shows the contact's noteName at once, then asks the IM user
 * module for the user with the contact's id. When that user arrives on the main thread, it fills
 * in the avatar, and the nickname when there is no note name. Both the row's own click listener
 * and onItemClick send the contact to the AIVoiceActionListener with "select".
 */
package app.contact.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.voice.AIVoiceActionListener
import com.veldevio.sirius.repository.api.contact.vo.ContactVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.User

/**
 * Contacts to pick from: each row shows the contact's note name or the user's nickname and
 * avatar (the user is loaded by the contact id); a tap reports ("select", contact).
 */
class ContactListAdapter : RecyclerView.Adapter<ContactListAdapter.Holder>() {
    private val items = ArrayList<ContactVo>()
    private var listener: AIVoiceActionListener? = null

    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val avatar = ImageView(row.context)
        val name = TextView(row.context)
        var loading: BaseSubscriber<User>? = null

        init {
            // Sizes are dp times density. At density 2.0 the 12 dp side padding is 24 px and the
            // 40 dp avatar is 80 px.
            val density = row.resources.displayMetrics.density
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
            row.addView(avatar, LinearLayout.LayoutParams((40 * density).toInt(), (40 * density).toInt()))
            name.setPadding((12 * density).toInt(), 0, 0, 0)
            // Width 0 with weight 1 lets the name take whatever width the avatar leaves.
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setSelectListener(listener: AIVoiceActionListener?) {
        this.listener = listener
    }

    fun setData(list: List<ContactVo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<ContactVo>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val contact = items[position]
        holder.name.text = contact.noteName.orEmpty()
        // The name and avatar are reset first, so a recycled row shows nothing of its previous
        // contact until the user loads.
        holder.avatar.setImageDrawable(null)
        holder.row.setOnClickListener { listener?.onAction(contact, "select") }
        // Only the newest query's subscriber is kept per holder; the earlier one is disposed
        // before a new one starts.
        holder.loading?.dispose()
        val subscriber = object : BaseSubscriber<User>() {
            override fun onNext(user: User?) {
                if (user == null) return
                if (contact.noteName.isNullOrEmpty()) holder.name.text = user.nickname
                IMImageLoader.displayImageUrl(holder.avatar, user.avatar)
            }
        }
        holder.loading = subscriber
        IMCoreManager.userModule.queryUser(contact.id)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
    }

    companion object {
        /** A tap on a row picks its contact. */
        @JvmStatic
        fun onItemClick(adapter: ContactListAdapter, position: Int) {
            // getOrNull ignores a position outside the list, such as NO_POSITION (-1) from a row
            // no longer bound.
            val contact = adapter.items.getOrNull(position) ?: return
            adapter.listener?.onAction(contact, "select")
        }
    }
}
