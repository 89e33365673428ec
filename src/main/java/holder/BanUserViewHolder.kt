package holder

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BanUserVo

/**
 * One row of the ban notices (item_ban_user): the banned user's avatar and nickname, the reason, and how long
 * the ban lasts.
 */
class BanUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val avatar: ImageView = itemView.findViewById(R.id.ban_user_avatar)
    private val nickname: TextView = itemView.findViewById(R.id.ban_user_nickname)
    private val reason: TextView = itemView.findViewById(R.id.ban_user_reason)
    private val duration: TextView = itemView.findViewById(R.id.ban_user_duration)

    fun bind(vo: BanUserVo) {
        Glide.with(itemView).load(vo.user.avatar).into(avatar)
        nickname.text = vo.user.nickname
        reason.text = vo.banReason
        // ban_duration is read as seconds (shown as h:mm:ss).
        duration.text = DateUtils.formatElapsedTime(vo.banDuration)
    }
}
