package sharelink

import android.content.Context
import com.veldevio.sirius.im.modules.msg.text.TextMsgView
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.provider.msg.IMTextMsgIVProvider

/**
 * Text messages drawn by the app's TextMsgView: links, emails and phone numbers clickable, the
 * translation appended and bracketed text styled. Registered after the IM UI's own text
 * provider, it takes the text type over.
 */
class ShareLinkMsgProvider : IMTextMsgIVProvider() {

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
        return TextMsgView(context).apply {
            this.setPosition(position)
        }
    }
}
