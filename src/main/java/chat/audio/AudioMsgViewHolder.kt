/*
 * View holder for audio messages with the avatar frame layout. Its body is one IMAudioMsgView,
 * built from the item view's context and returned on every msgBodyView call. onMessageShow does
 * nothing here.
 */
package chat.audio

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app2.AvatarFrameViewHolder
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.provider.msg.view.IMAudioMsgView

class AudioMsgViewHolder(owner: LifecycleOwner, view: View, viewType: Int) : AvatarFrameViewHolder(owner, view, viewType) {

    override fun onMessageShow() {}

    private val audioView = IMAudioMsgView(view.context)

    override fun msgBodyView(): IMsgBodyView {
        return audioView
    }

}
