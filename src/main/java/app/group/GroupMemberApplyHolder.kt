/*
 * Shows one group join request in a list row and reports the moderator's taps to an
 * ActionListener. bind stores the request and switches between accept/reject buttons and a final
 * status line. The click handlers set up in init, and the static accept and reject helpers, read
 * that stored request and the listener set by setListener, so taps before bind or without a
 * listener do nothing. Each report carries the request, an action string ("accept", "reject" or
 * "user") and the view that was tapped.
 */
package app.group

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ApplyStatus
import app.AppSession
import app.glide.options.TimeFormatter
import app.ui.binding.UserInfoBinding
import app.listener.ActionListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupMemberApplyVo
import com.zenravan.im.android.core.base.extension.setShape
import java.util.Locale

class GroupMemberApplyHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = UserInfoBinding.bind(view)

    /**
     * Null until setListener is called; while it is null, every action is silently dropped.
     */
    private var listener: ActionListener? = null
    /**
     * Set only in bind; each click handler skips reporting while it is still null.
     */
    private var applyVo: GroupMemberApplyVo? = null

    /**
     * nameText and levelText act as the accept and reject buttons here, so they get the tinted
     * shape and white text.
     */
    init {
        binding.nameText.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(4f, 4f, 4f, 4f),
            false
        )
        binding.levelText.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(4f, 4f, 4f, 4f),
            false
        )

        binding.nameText.setTextColor(Color.WHITE)
        binding.levelText.setTextColor(Color.WHITE)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.idText)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(2, binding.infoText)

        binding.remarkText.setBackgroundColor(AppSession.theme.backgroundColor(1))
        binding.statusText.setTextColor(AppSession.theme.textColor(1))

        binding.nameText.setOnClickListener {
            //点击同意
            applyVo?.let {
                listener?.onAction(it, "accept", binding.nameText)
            }
        }
        binding.levelText.setOnClickListener {
            //点击拒绝
            applyVo?.let {
                listener?.onAction(it, "reject", binding.levelText)
            }
        }

        binding.userLayout.setOnClickListener {
            applyVo?.let {
                listener?.onAction(it, "user", binding.userLayout)
            }
        }
    }

    /** The applicant row's tap (the user layout's click). */
    fun openUser() {
        applyVo?.let { listener?.onAction(it, "user", binding.userLayout) }
    }

    fun bind(vo: GroupMemberApplyVo) {
        this.applyVo = vo
        with(binding) {
            userLayout.bindUser(vo.applyUser)

            // A pending request (Init) shows both buttons; any other status hides them and shows
            // the result text instead.
            if (vo.reviewStatus == ApplyStatus.Init.code) {
                nameText.visibility = View.VISIBLE
                levelText.visibility = View.VISIBLE
                statusText.visibility = View.GONE
            } else {
                nameText.visibility = View.GONE
                levelText.visibility = View.GONE
                statusText.visibility = View.VISIBLE
                // Only Accepted maps to the accepted text; every other non-Init code, including
                // one not listed in ApplyStatus, falls through to the rejected text.
                if (vo.reviewStatus == ApplyStatus.Accepted.code) {
                    statusText.text = ContextCompat.getString(itemView.context, R.string.apply_accepted)
                } else {
                    statusText.text = ContextCompat.getString(itemView.context, R.string.apply_rejected)
                }
            }

            // Produces the tip_m string, a space, then the apply content, e.g. "<tip_m> please add
            // me".
            idText.text = String.format(
                Locale.getDefault(),
                "%s %s",
                itemView.context.getString(R.string.tip_m),
                vo.applyContent
            )
            infoText.text = TimeFormatter.formatDateTime(vo.createTime)
        }
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    companion object {
        /** The accept button: reports ("accept") for the bound apply. */
        @JvmStatic
        fun accept(holder: GroupMemberApplyHolder) {
            holder.applyVo?.let { holder.listener?.onAction(it, "accept", holder.binding.nameText) }
        }

        /** The reject button: reports ("reject") for the bound apply. */
        @JvmStatic
        fun reject(holder: GroupMemberApplyHolder) {
            holder.applyVo?.let { holder.listener?.onAction(it, "reject", holder.binding.levelText) }
        }
    }
}
