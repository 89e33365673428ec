/*
 * Makes audio messages use AudioMsgViewHolder instead of the base provider's holder, passing the
 * owner, item view and view type through unchanged.
 */
package chat.audio

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH
import com.zenravan.im.android.ui.provider.msg.IMAudioMsgIVProvider

class AudioMsgProvider : IMAudioMsgIVProvider() {

    override fun createViewHolder(lifecycleOwner: LifecycleOwner, itemView: View, viewType: Int): IMBaseMsgVH {
        return AudioMsgViewHolder(lifecycleOwner, itemView, viewType)
    }
}
