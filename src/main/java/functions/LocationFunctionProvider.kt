package functions

import android.graphics.drawable.Drawable
import com.veldevio.sirius.R
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.protocol.IMBaseFunctionIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * The location entry of the chat's function panel, after the file (2). No message kind carries a
 * location (MsgType and app2.MessageType have none, nor IMChatFunction a bit), so no session
 * offers it; a click says so.
 */
class LocationFunctionProvider : IMBaseFunctionIVProvider() {

    override fun position(): Int = 3

    override fun icon(): Drawable? = null

    override fun title(): String = "Location"

    override fun supportSession(session: Session): Boolean = false

    override fun click(sender: IMMsgSender) {
        sender.showSenderToast(IMCoreManager.app.getString(R.string.location_error_not_supported))
    }
}
