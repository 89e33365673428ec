package belriren

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import com.zenravan.im.android.ui.provider.msg.IMBelriRenIVProvider

class BelriRenProvider : IMBelriRenIVProvider() {
    /**
     * Every holder this provider creates is a BelriRenViewHolder for the given message type.
     */
    override fun createViewHolder(lifecycleOwner: LifecycleOwner, itemView: View, msgType: Int): IMBaseMsgVH {
        return BelriRenViewHolder(lifecycleOwner, itemView, msgType)
    }
}
