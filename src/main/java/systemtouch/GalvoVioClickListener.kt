package systemtouch

import android.view.View
import com.veldevio.sirius.repository.api.gift.vo.GalvoVioUserVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import gift.rank.GalvoVioViewHolder

/** A gift-rank row was tapped: the ranked user's profile preview opens. kind only tells the call sites apart. */
class GalvoVioClickListener(
    private val holder: GalvoVioViewHolder,
    private val vo: GalvoVioUserVo,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        UserInfoPreviewActivity.Starter.start(holder.itemView.context, vo.user, false)
    }
}
