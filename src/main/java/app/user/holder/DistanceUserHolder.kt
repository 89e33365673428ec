/*
 * Shows a nearby user with their distance; the text color and rounded background come from the app
 * themes and are set once, at creation.
 */
package app.user.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import theme.ThemeColorProvider
import app.ui.binding.FriendUserBinding2
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.DistanceUserVo
import com.zenravan.im.android.core.base.extension.setShape
import java.util.Locale

class DistanceUserHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    private val binding = FriendUserBinding2.bind(rootView)

    fun bind(userVo: DistanceUserVo) {
        binding.friendLayout.setUser(userVo.user)
        // Below 1000, the distance is shown as a whole number with the meter suffix, so 999.9
        // becomes "999". From 1000 up, it is shown in kilometers with one truncated decimal:
        // 2345.6 becomes 2345, then 2345 / 1000 = 2 and (2345 % 1000) / 100 = 3, giving "2.3" with
        // the kilometer suffix.
        val fmtUserLocation = if (userVo.distance < 1000.0) {
            val distanceVal = userVo.distance.toInt()
            String.format(Locale.getDefault(), "%d%s", distanceVal, ContextCompat.getString(itemView.context, R.string.app_user_distance_suffix_meter))
        } else {
            val distanceVal2 = userVo.distance.toInt() / 1000
            val fraction = (userVo.distance.toInt() % 1000) / 100
            String.format(Locale.getDefault(), "%d.%d%s", distanceVal2, fraction, ContextCompat.getString(itemView.context, R.string.app_user_distance_suffix_kilometer))
        }
        binding.nameText.setText(fmtUserLocation)
    }

    init {
        val theme = AppSession.shallowTheme
        binding.nameText.setTextColor((theme as ThemeColorProvider).textColor(4))
        val appTheme = AppSession.theme
        // The card background uses backgroundColor(1) with 10 in each of the four corner entries.
        binding.rootView.setShape(appTheme.backgroundColor(1), floatArrayOf(10.0f, 10.0f, 10.0f, 10.0f), false)
    }
}
