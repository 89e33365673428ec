/*
 * Fills one row from a received red-pack record: the user layout, the record's time formatted in
 * the app locale, and the coin count. Bind stores the record so that a tap on the row opens the
 * profile of the record bound last.
 */
package fentevia

import android.view.View
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ui.binding.UserItemBinding
import com.veldevio.sirius.repository.api.redpack.vo.RedPackReceivedRecord
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.base.LanguageUtils
import java.text.SimpleDateFormat
import java.util.Date

class FenteViaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: UserItemBinding

    /**
     * Stays null until bind runs, so a tap before the first bind does nothing.
     */
    private var record: RedPackReceivedRecord? = null

    init {
        binding = UserItemBinding.bind(view)
        // The non-null assertion throws during construction if the layout has no name text view.
        TextStyles.applyStyle(2, binding.nameText!!)
        binding.dividerView?.setBackgroundColor(AppSession.theme.color(1))
        binding.root.setOnClickListener(View.OnClickListener {
            record?.run {
                UserInfoPreviewActivity.Starter.start(view.context, user, false)
            }
        })
    }

    fun bind(record: RedPackReceivedRecord) {
        this.record = record
        binding.userLayout?.bindUser(record.user)
        // The time is formatted to seconds as year-month-day hour:minute:second, and a new
        // formatter is built on each bind.
        val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LanguageUtils.getAppLocale()).format(Date(record.createTime))
        binding.userLayout?.idText?.text = s
        // The coin amount is shown in the name text view, which got its style in init.
        binding.nameText?.text = "${record.coins}"
    }

    companion object {
        /** A tap on the row: the receiver's profile of the record bound last. */
        @JvmStatic
        fun openUserInfo(holder: FenteViaViewHolder, view: View) {
            holder.record?.let { UserInfoPreviewActivity.Starter.start(view.context, it.user, false) }
        }
    }
}
