/*
 * Holds one row of the chat wall list and styles its name text and container from the app themes
 * once, at creation. bind shows the user and their liked-count text. Avatar taps go through
 * onAvatarClick to the fragment set by setHandler, which opens a user menu anchored on the avatar.
 */
package app.user.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.chat.users.ChatWallFragment
import app.chat.users.UserClickListener
import theme.ThemeColorProvider
import app.ui.binding.FriendUserBinding
import app.ui.handlers.PageClickRouter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.chatwall.vo.ChatWallUserVo
import com.zenravan.im.android.core.base.extension.setShape

class ChatWallUserHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    companion object {
        @JvmStatic
        fun onAvatarClick(obj: ChatWallUserHolder) {
            val vo = obj.wallUser
            // Until bind and setHandler have both been called, a tap on the avatar does nothing.
            if (vo != null) {
                obj.handler?.showUserMenu(vo.user, obj.binding.avatar)
            }
        }
    }

    private val binding = FriendUserBinding.bind(rootView)
    private var wallUser: ChatWallUserVo? = null
    private var handler: UserClickListener? = null

    fun setHandler(fragment: ChatWallFragment){
        handler = fragment
    }

    init {
        val theme = AppSession.shallowTheme
        binding.nameText.setTextColor((theme as ThemeColorProvider).textColor(4))
        val appTheme = AppSession.theme
        binding.container.setShape(appTheme.backgroundColor(1), floatArrayOf(10.0f, 10.0f, 10.0f, 10.0f), false)
        binding.avatar.setImageResource(R.drawable.shape_default_circle_bg)
        binding.avatar.setOnClickListener(PageClickRouter(this, 11))
    }

    fun bind(item: ChatWallUserVo) {
        // The item is kept so that a later avatar tap can reach its user.
        wallUser = item
        binding.friendLayout.setUser(item.user)
        binding.nameText.setText(item.likedCountDesc())
    }
}
