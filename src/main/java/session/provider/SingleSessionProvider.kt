/*
 * Registers one-to-one chats with the IM session list, mapping the Single session type to a
 * UserSessionViewHolder bound to the given lifecycle owner.
 */
package session.provider

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH
import com.zenravan.im.android.ui.protocol.IMBaseSessionIVProvider

import app.chat.session.UserSessionViewHolder

class SingleSessionProvider : IMBaseSessionIVProvider() {

    override fun sessionType(): Int = SessionType.Single.value // 单聊会话类型标识。

    /**
     * viewType is not used, so every single-chat row gets the same holder type.
     */
    override fun viewHolder(lifecycleOwner: LifecycleOwner,viewType: Int, parent: ViewGroup): IMBaseSessionVH =
        UserSessionViewHolder(lifecycleOwner,parent) // 创建单聊会话列表项 ViewHolder。
}
