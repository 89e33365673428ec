/*
 * Registers super groups with the IM session list, reusing GroupSessionViewHolder, so super group
 * and group rows render alike and differ only in their registered type.
 */
package session.provider

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH
import com.zenravan.im.android.ui.protocol.IMBaseSessionIVProvider

import app.chat.session.GroupSessionViewHolder

class SuperGroupSessionProvider : IMBaseSessionIVProvider() {

    override fun sessionType(): Int = SessionType.SuperGroup.value // 超级群会话类型标识。

    /**
     * viewType is not used, so every super group row gets the same holder type.
     */
    override fun viewHolder(lifecycleOwner: LifecycleOwner,viewType: Int, parent: ViewGroup): IMBaseSessionVH =
        GroupSessionViewHolder(lifecycleOwner,parent) // 创建超级群会话列表项 ViewHolder。
}
