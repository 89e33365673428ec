/*
 * Supplies the session list with rows for the type keyed by EntityType.LantaRia.code, a key taken
 * from EntityType rather than SessionType.
 */
package session.provider

import app.chat.session.LantaRiaSessionViewHolder

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH
import com.zenravan.im.android.ui.protocol.IMBaseSessionIVProvider

import app2.EntityType

class LantaRiaSessionProvider : IMBaseSessionIVProvider() {

    override fun sessionType(): Int = EntityType.LantaRia.code // 智能实体会话类型标识。

    /**
     * viewType is not used, so every row gets a LantaRiaSessionViewHolder tied to the lifecycle
     * owner.
     */
    override fun viewHolder(lifecycleOwner: LifecycleOwner,viewType: Int, parent: ViewGroup): IMBaseSessionVH =
        LantaRiaSessionViewHolder(lifecycleOwner,parent) // 创建智能实体会话列表项 ViewHolder。
}
