/*
 * Renders one group notice: the creator's card, its creation time, and its content with web
 * addresses, emails and phone numbers turned into tinted, clickable spans. Web-address taps run
 * DeferredAction kind 0, which opens the address through this holder's context. Emails and phone
 * numbers get MailtoAction and DialAction callbacks.
 */
package app.group

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.glide.options.UrlUtils
import app.push.ViewStyler
import app.ui.binding.MessageItemBinding2
import com.veldevio.sirius.repository.api.group.vo.GroupNoticeVo
import com.zenravan.im.android.core.base.LanguageUtils
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.utils.AtStringUtils
import java.text.SimpleDateFormat

class GroupNoticeHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = MessageItemBinding2.bind(view)

    init {
        binding.messageText.setTextColor(AppSession.theme.textColor(2))
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(2, binding.timeText)
        ViewStyler.applyStyle(1, binding.separator)
        binding.userCard.setAvatarSize(36f)
    }


    fun bind(vo: GroupNoticeVo) {
        // A null creator hides the user card.
        binding.userCard.visibility = if (vo.creator != null) View.VISIBLE else View.GONE
        vo.creator?.let {
            binding.userCard.bindUser(it)
        }
        // Formats createTime as year-month-day and 24-hour time in the app locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguageUtils.appLocale)
        binding.timeText.text = dateFormat.format(vo.createTime)
        // Null content becomes empty text, so no spans are added.
        val s: String = vo.content.orEmpty()
        val ss = SpannableStringBuilder(s)

        // Falls back to blue when no UI resource provider is set.
        val color = IMUIManager.uiResourceProvider?.tintColor() ?: Color.BLUE
        // Each pattern is matched against the whole text, and every match gets its own highlight.
        val up = UrlUtils.getUrlRegex().findAll(ss)
        up.forEach {
            AtStringUtils.addHighlightFor(ss, it.value, color, true, DeferredAction(0, this, it.value))
        }
        val me = UrlUtils.getEmailRegex().findAll(ss)
        me.forEach {
            AtStringUtils.addHighlightFor(ss, it.value, color, true, MailtoAction(0, this, it.value)::invoke)
        }


        val mp = UrlUtils.getPhoneRegex().findAll(ss)
        mp.forEach {
            AtStringUtils.addHighlightFor(ss, it.value, color, true, DialAction(0, it.value, this)::invoke)
        }


        binding.messageText.setText(ss)

    }

}
