/*
 * Binds one visitor entry: the visit time fills the detail text and a formatted visit count fills
 * the name text. The user view is blurred according to the viewer's VIP status, and styles plus a
 * fixed name color are set once in init.
 */
package app.user.adapters

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import app.push.ViewStyler
import com.veldevio.sirius.repository.api.user.vo.VisitUserVo
import com.zenravan.im.android.core.base.LanguageUtils
import app.ui.binding.GaussUserBinding
import app.AppSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VisitUserViewHolder(
    view: View,
) :
    RecyclerView.ViewHolder(view) {
    private val binding = GaussUserBinding.bind(view)

    init {
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.detailText)
        ViewStyler.applyStyle(1, binding.divider)

        binding.nameText.setTextColor(Color.parseColor("#2aa515"))
    }

    fun bind(vo: VisitUserVo) {

        val appUser = AppSession.userData.user

        // Viewers with vipLevel above zero get blur level 1; everyone else, including a missing
        // user, gets 0.
        binding.userLayout.setBlurLevel( if((appUser?.vipLevel?:0) > 0) 1 else 0 )

        binding.userLayout.bindUser(vo.user)
        val date = SimpleDateFormat(
            "yyyy/MM/dd HH:mm",
            LanguageUtils.getAppLocale()
        ).format(Date(vo.visitTime))
        binding.detailText.text = date

        // Fills the plot_visitor_views_fmt pattern with visitCount under the default locale, while
        // the date above uses the app locale.
        val count = String.format(
            Locale.getDefault(),
            itemView.context.getString(R.string.plot_visitor_views_fmt),
            vo.visitCount
        )
        binding.nameText.text = count
    }
}
