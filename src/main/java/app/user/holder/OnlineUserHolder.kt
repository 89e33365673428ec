/*
 * Shows an online user with how many minutes ago they came online, formatted into a string
 * resource; theme colors and a rounded background are applied once, at creation.
 */
package app.user.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import theme.ThemeColorProvider
import app.ui.binding.FriendUserCompactBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.OnlineUserVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.extension.setShape
import java.util.Locale

class OnlineUserHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    private val binding = FriendUserCompactBinding.bind(rootView)

    fun bind(userVo: OnlineUserVo) {
        binding.friendLayout.setUser(userVo.user)
        // The server time minus onlineTime is divided by 1000 and then by 60 with whole-number
        // division. A difference of 150000 gives 2, and one of 30000 gives 0, which appOnlineTitle
        // turns into 1.
        val minutes = appOnlineTitle(((IMCoreManager.severTime - userVo.onlineTime) / 1000 / 60).toInt())
        val format = ContextCompat.getString(itemView.context, R.string.app_chat_message_left_video_call_action_title)
        binding.nameText.setText(String.format(Locale.getDefault(), format, minutes))
    }

    // Less than a full minute is shown as one minute
    private fun appOnlineTitle(value: Int): Int = if (value == 0) 1 else value

    init {
        val theme = AppSession.shallowTheme
        binding.nameText.setTextColor((theme as ThemeColorProvider).textColor(4))
        val appTheme = AppSession.theme
        binding.rootView.setShape(appTheme.backgroundColor(1), floatArrayOf(10.0f, 10.0f, 10.0f, 10.0f), false)
    }
}
