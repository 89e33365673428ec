/*
 * Registers group chats with the IM session list, mapping the Group session type to a
 * GroupSessionViewHolder bound to the given lifecycle owner.
 */
package session.provider

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH
import com.zenravan.im.android.ui.protocol.IMBaseSessionIVProvider

import app.chat.session.GroupSessionViewHolder

class GroupSessionProvider : IMBaseSessionIVProvider() {

    override fun sessionType(): Int = SessionType.Group.value // 群聊会话类型标识。

    /**
     * viewType is not used, so every group row gets the same holder type.
     */
    override fun viewHolder(lifecycleOwner: LifecycleOwner,viewType: Int, parent: ViewGroup): IMBaseSessionVH =
        GroupSessionViewHolder(lifecycleOwner,parent) // 创建群聊会话列表项 ViewHolder。
}
