/*
 * Supplies the session list with rows for the type keyed by EntityType.Plot.code, a key taken from
 * EntityType rather than SessionType.
 */
package session.provider

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH
import com.zenravan.im.android.ui.protocol.IMBaseSessionIVProvider

import app2.EntityType
import app.chat.session.PlotSessionViewHolder

class PlotSessionProvider : IMBaseSessionIVProvider() {

    override fun sessionType(): Int = EntityType.Plot.code // 剧情会话类型标识。

    /**
     * viewType is not used, so every row gets a PlotSessionViewHolder tied to the lifecycle owner.
     */
    override fun viewHolder(lifecycleOwner: LifecycleOwner,viewType: Int, parent: ViewGroup): IMBaseSessionVH =
        PlotSessionViewHolder(lifecycleOwner,parent) // 创建剧情会话列表项 ViewHolder。
}
