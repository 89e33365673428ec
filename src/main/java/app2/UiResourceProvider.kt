package app2

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.AppSession
import com.hjq.toast.Toaster
import com.veldevio.sirius.R
import com.veldevio.sirius.SiriusApplication
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMUIResourceProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * The chat UI's look taken from the app theme in use (AppSession.theme), so the chat follows a
 * theme change; the rules follow the session's function flags.
 */
class UiResourceProvider(private val app: SiriusApplication) : IMUIResourceProvider {

    override fun avatar(user: User): Drawable? {
        return ContextCompat.getDrawable(app, R.drawable.default_avatar)
    }

    /**
     * The Unicode "Emoticons" block, U+1F600 to U+1F64F.
     */
    override fun unicodeEmojis(): List<String>? {
        return (0x1F600..0x1F64F).map { String(Character.toChars(it)) }
    }

    /**
     * Own messages sit on the tint colour, the others on the theme's first fill colour.
     */
    override fun msgBubble(message: Message, session: Session): Drawable? {
        return GradientDrawable().apply {
            cornerRadius = 12 * app.resources.displayMetrics.density
            setColor(
                if (message.fromUId == IMCoreManager.getUId()) AppSession.theme.tintColor()
                else AppSession.theme.fillColor(1)
            )
        }
    }

    override fun layoutBgColor(): Int = AppSession.theme.backgroundColor(1)

    override fun panelBgColor(): Int = AppSession.theme.backgroundColor(2)

    override fun inputTextColor(): Int = AppSession.theme.textColor(1)

    override fun inputBgColor(): Int = AppSession.theme.fillColor(1)

    override fun tipTextColor(): Int = AppSession.theme.textColor(3)

    override fun referMsgTextColor(): Int = AppSession.theme.textColor(2)

    override fun lineColor(): Int = AppSession.theme.color(1)

    override fun tintColor(): Int = AppSession.theme.tintColor()

    /**
     * Text on the own (right, tint-coloured) bubble is white; other text takes the strongest text
     * colour.
     */
    override fun msgTextColor(posType: Int, message: Message, session: Session?, operator: IMMsgVHOperator?): Int? {
        return if (posType == IMMsgPosType.Right.value) AppSession.theme.textColor(5) else AppSession.theme.textColor(1)
    }

    /**
     * A session offers a function when its bit (IMChatFunction) is set in Session.functionFlag.
     */
    override fun supportFunction(session: Session, functionFlag: Long): Boolean {
        return (session.functionFlag and functionFlag) != 0L
    }

    /** Anyone but oneself may be mentioned. */
    override fun canAtSomeone(session: Session, sessionMember: Pair<User, SessionMember?>): Boolean {
        return sessionMember.first.id != IMCoreManager.getUId()
    }

    override fun showToast(context: Context, text: String) {
        Toaster.show(text)
    }
}
