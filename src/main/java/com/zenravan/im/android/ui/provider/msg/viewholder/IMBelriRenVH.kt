/*
 * Binds a revoke notice through the base message holder and then hides its reply area.
 */
package com.zenravan.im.android.ui.provider.msg.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * The row of a revoke message: always in the middle, without the revoked message's reply.
 */
class IMBelriRenVH(lifecycleOwner: LifecycleOwner, itemView: View, viewType: Int) :
    IMBaseMsgVH(lifecycleOwner, itemView, viewType) {

    override fun onViewBind(position: Int, messages: List<Message>, session: Session, msgVHOperator: IMMsgVHOperator) {
        super.onViewBind(position, messages, session, msgVHOperator)
        // Runs after super.onViewBind so it overrides whatever visibility the base bind gave the
        // reply; replyView may be null, hence the safe call.
        replyView?.visibility = View.GONE
    }
}
