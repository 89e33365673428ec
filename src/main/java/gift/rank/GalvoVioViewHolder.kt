/*
 * Fills one ranked-user row in a RecyclerView. The avatar size is set once when the holder is
 * created. Each bind call writes the rank, a labelled score line and the user view, then attaches
 * a click listener built from this holder and the item.
 */
package gift.rank

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import com.veldevio.sirius.R
import app.ui.binding.UserInfoBinding3
import com.veldevio.sirius.repository.api.gift.vo.GalvoVioUserVo
import systemtouch.GalvoVioClickListener

class GalvoVioViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: UserInfoBinding3 = UserInfoBinding3.bind(view)

    init {
        binding.userLayout.setAvatarSize(48F)
    }

    fun bind(galvoVioUserVo: GalvoVioUserVo, index: Int) {
        binding.subText.text = galvoVioUserVo.rank.toString()
        binding.subText.setTextColor(AppSession.theme.color(2))
        val nameText = binding.nameText
        nameText.setTextColor(AppSession.theme.color(2))
        // Index 0 gets the "today" label and any other index gets the "total" label, so only the
        // first row reads differently.
        val resId = if (index == 0) {
            R.string.game_rank_today
        } else {
            R.string.game_rank_total
        }
        nameText.text = String.format("%s%s", itemView.context.getString(resId), galvoVioUserVo.scoreText())
        binding.userLayout.bindUser(galvoVioUserVo.user)
        binding.rootView.setOnClickListener(GalvoVioClickListener(this, galvoVioUserVo, 1))

    }
}
