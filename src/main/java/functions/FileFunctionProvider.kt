package functions

import android.graphics.drawable.Drawable
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.protocol.IMBaseFunctionIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * The file entry of the chat's function panel, after album (0) and camera (1). No message kind
 * carries a file (MsgType and app2.MessageType have none, nor IMChatFunction a bit), so no session
 * offers it.
 */
class FileFunctionProvider : IMBaseFunctionIVProvider() {

    override fun position(): Int = 2

    override fun icon(): Drawable? = null

    override fun title(): String = "File"

    override fun supportSession(session: Session): Boolean = false

    override fun click(sender: IMMsgSender) {
    }
}
