/*
 * Offers an add-emoji action on image and emoji messages. On click it counts the session's emoji
 * panel tabs that are EmojiTabProvider. With exactly one such tab, it passes the message and that
 * tab's category id to the host BaseMessageActivity's forwardMessage. Otherwise it opens
 * EmojiCategoryPickerFragment in a bottom sheet and passes the message under the key "message".
 */
package app.chat.operator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.emoji.ui.EmojiTabProvider
import app.emoji2.EmojiCategoryPickerFragment
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.veldevio.sirius.R

class AddEmojiOperator : IMMessageOperator() {

    override fun id(): String {
        return "add_emoji"
    }

    override fun title(context: Context): String {
        return context.getString(R.string.str_add_emoji)
    }

    override fun icon(): Drawable? {
        // The fallback colour applies when no UI resource provider is registered or when it
        // returns no colour.
        val color = IMUIManager.getUiResourceProvider()?.inputTextColor() ?: Color.parseColor("#333333")
        val drawable = ContextCompat.getDrawable(IMCoreManager.app, R.drawable.ic_long_press_forward_icon)
        drawable?.setTint(color)
        return drawable
    }

    override fun onClick(sender: IMMsgSender, message: Message) {
        val session = sender.session ?: return
        // Without a session or a FragmentActivity host, the click does nothing.
        val activity = sender.context() as? androidx.fragment.app.FragmentActivity ?: return

        // categoryId ends up holding the last matching tab's id. It is only used when cnt is 1, so
        // it is then the only category.
        var categoryId: Long? = null
        var cnt = 0
        IMUIManager.getEmojiPanelProvider(session).forEach { tab ->
            if (tab is EmojiTabProvider) {
                cnt++
                categoryId = tab.category.id
            }
        }

        // A single emoji category is used directly; otherwise the user picks one
        when {
            // Zero matching tabs also falls to the else branch. So both 0 tabs and 2 or more tabs
            // open the picker.
            cnt == 1 -> {
                // If the host activity is not a BaseMessageActivity, the safe cast yields null and
                // nothing happens.
                categoryId?.let { (activity as? BaseMessageActivity)?.forwardMessage(message, it) }
            }
            else -> {
                val bundle = Bundle().apply {
                    putParcelable("message", message)
                }
                // The sheet height is half the screen height, truncated to an Int. For example, a
                // screenHeight of 1920 gives 960.
                SheetContainerFragment.Launcher.show(
                    activity,
                    EmojiCategoryPickerFragment::class.java,
                    "ImageEmojiCategoriesSelectFragment",
                    (AppUtils.instance().screenHeight * 0.5).toInt(),
                    bundle
                )
            }
        }
    }

    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        if (message.type == MsgType.Image.value) return true
        if (message.type == MsgType.Emoji.value) return true
        return false
    }
}
