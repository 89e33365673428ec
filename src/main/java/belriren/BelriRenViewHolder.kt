/*
 * Binds messages through a holder whose body view is an IMBelriRenView built from the item view's
 * context. Showing the message forwards to that view's onViewAttached, and binding clears the
 * bound message's referMsg before the parent binding runs.
 */
package belriren

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app2.AvatarFrameViewHolder
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import com.zenravan.im.android.ui.provider.msg.view.IMBelriRenView

class BelriRenViewHolder(owner: LifecycleOwner, view: View, viewType: Int) : AvatarFrameViewHolder(owner, view, viewType) {

    private val msgView: IMBelriRenView = IMBelriRenView(view.context)

    override fun msgBodyView(): IMsgBodyView {
        return msgView
    }

    override fun onMessageShow() {
        msgView.onViewAttached()
    }

    override fun onViewBind(position: Int, messages: List<Message>, session: Session, msgVHOperator: IMMsgVHOperator) {
        // Cleared before super.onViewBind so the parent binding sees no referenced message; this
        // changes the Message object inside the caller's list.
        messages[position].referMsg = null
        super.onViewBind(position, messages, session, msgVHOperator)
    }

}
