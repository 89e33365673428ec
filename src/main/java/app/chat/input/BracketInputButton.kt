/*
 * Supplies an input-panel button that, in Plot and LantaRia sessions only, appends a pair of
 * parentheses to the message editor, puts the cursor between them and opens the keyboard if it is
 * hidden.
 */
package app.chat.input

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import app2.EntityType

import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.protocol.IMInputButtonProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

class BracketInputButton : IMInputButtonProvider{
    override fun id(): String {
        return "Bracket"
    }

    override fun support(session: Session): Boolean {
        // The button is offered only for Plot and LantaRia sessions.
        return session.type == EntityType.Plot.code
                || session.type == EntityType.LantaRia.code
    }

    override fun icon(): Drawable? {
        return ContextCompat.getDrawable(IMCoreManager.app, R.drawable.bracket_icon)
    }

    override fun onClick(sender: IMMsgSender) {
        // 插入 ()，光标放在括号中间
        sender.editText?.apply {
            append("()")  // 在末尾插入 ()
            // The index is length minus one, just before the closing bracket: text "hi" becomes
            // "hi()" of length 4, so the cursor lands at 3.
            val position = text.length - 1
            if (position >= 0)
                setSelection(position) // 光标移动到 () 之间
            if (!sender.isKeyboardShowing)
                sender.openKeyboard()
        }
    }
}
