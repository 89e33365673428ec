/*
 * Shows one tip record: the sending user, a "<gift name> x<count>" label and the gift icon, with
 * styles applied once when the holder is created. A click on the row calls the listener set by the
 * adapter with the sender and the action "click"; with no listener the click does nothing.
 */
package sytavex

import app.voice.AIVoiceActionListener
import android.view.View
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.recyclerview.widget.RecyclerView
import app.push.ViewStyler
import app.ui.binding.UserItemBinding2
import com.veldevio.sirius.repository.api.gift.vo.TipRecordVo
import com.zenravan.im.android.core.base.IMImageLoader
import java.util.Locale

class TipRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = UserItemBinding2.bind(view)

    private var listener: AIVoiceActionListener? = null

    init {
        ViewStyler.applyStyle(1, binding.dividerView)
        TextStyles.applyStyle(2, binding.textView)
    }

    fun setListener(clickListener: AIVoiceActionListener?) {
        listener = clickListener;
    }

    fun bind(vo: TipRecordVo) {
        val binder = binding
        binder.userLayout.bindUser(vo.fromUser)
        // Formats "<gift name> x<count>" into the text view
        binder.textView.text = String.format(Locale.getDefault(), "%s x%d", vo.giftVo.name, vo.count)
        IMImageLoader.displayImageUrl(binder.iconView, vo.giftVo.imgUrl)
        // The click handler is replaced on every bind, so it reports the record that is currently
        // bound.
        binder.root.setOnClickListener {
            onItemClick(this, vo)
        }
    }

    companion object {
        @JvmStatic
        fun onItemClick(holder: TipRecordViewHolder, vo: TipRecordVo) {
            // The listener is read at click time, so the one most recently set is used.
            holder.listener?.onAction(vo.fromUser, "click")
        }
    }
}
