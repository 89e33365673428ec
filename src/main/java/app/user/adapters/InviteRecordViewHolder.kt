/*
 * Binds one invite record to a user row, reusing the name text to show the registration date.
 * Styling is applied once in init, so recycled holders keep it.
 */
package app.user.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.push.ViewStyler
import com.veldevio.sirius.repository.api.user.vo.InviteRecord
import com.zenravan.im.android.core.base.LanguageUtils
import app.ui.binding.UserItemBinding
import java.text.SimpleDateFormat
import java.util.Date

class InviteRecordViewHolder(
    view: View,
) :
    RecyclerView.ViewHolder(view) {
    private val binding = UserItemBinding.bind(view)

    init {
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.nameText!!)
        ViewStyler.applyStyle(1, binding.dividerView!!)
    }

    fun bind(vo: InviteRecord) {
        binding.userLayout!!.bindUser(vo.user)
        // Date reads registerTime as epoch milliseconds, formatted as year/month/day in the app
        // locale.
        val date = SimpleDateFormat(
            "yyyy/MM/dd",
            LanguageUtils.getAppLocale()
        ).format(Date(vo.registerTime))
        binding.nameText!!.text = date
    }
}
