/*
 * Shows one application for a plot role: the applying user, the role's nickname and avatar, the
 * application content and its time. While the status equals ApplyStatus.Init's code, the row
 * offers accept and reject buttons made from nameText and genderText. For any other status those
 * buttons are hidden, and locationText shows accepted or rejected instead. Every tap forwards the
 * bound PlotApplyVo, an action string and the tapped view to the ActionListener given to
 * setListener.
 */
package plot.holder

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ApplyStatus
import app.glide.options.TimeFormatter
import app.listener.ActionListener
import app.ui.binding.UserInfoBinding2
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import java.util.Locale

class PlotApplyViewHolder(view: View): RecyclerView.ViewHolder(view) {

    /**
     * Set by bind. The click handlers do nothing until then.
     */
    private var applyVo: PlotApplyVo? = null

    private var listener: ActionListener? = null

    private val binding = UserInfoBinding2.bind(view)

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * The listener tells the taps apart by the action strings "user", "accept" and "reject".
     */
    fun onUserClick(view: View) {
        applyVo?.let { vo ->
            listener?.onAction(vo, "user", view)
        }
    }

    fun onAcceptClick(view: View) {
        applyVo?.let { vo ->
            listener?.onAction(vo, "accept", view)
        }
    }

    fun onRejectClick(view: View) {
        applyVo?.let { vo ->
            listener?.onAction(vo, "reject", view)
        }
    }

    init {
        // The role avatar gets 12dp corners.
        val config = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(AppUtils.dp2px(12f).toFloat())
            .build()
        binding.avatar.shapeAppearanceModel = config

        binding.ageText.setTextColor(AppSession.theme.textColor(1))
        // nameText and genderText are styled as tinted buttons with white text, because they act
        // as the accept and reject buttons wired below.
        binding.nameText.apply {
            setShape(
                AppSession.theme.tintColor(),
                floatArrayOf(4f, 4f, 4f, 4f),
                false
            )
        }
        binding.genderText.apply {
            setShape(
                AppSession.theme.tintColor(),
                floatArrayOf(4f, 4f, 4f, 4f),
                false
            )
        }
        binding.nameText.setTextColor(Color.WHITE)
        binding.genderText.setTextColor(Color.WHITE)

        binding.idText.setTextColor(AppSession.theme.textColor(1))
        binding.signatureText.setTextColor(AppSession.theme.textColor(2))

        binding.tagText.setBackgroundColor(AppSession.theme.backgroundColor(1))
        binding.locationText.setTextColor(AppSession.theme.textColor(1))


        // nameText triggers accept and genderText triggers reject, whatever their names suggest.
        binding.nameText.setOnClickListener(this::onAcceptClick)
        binding.genderText.setOnClickListener(this::onRejectClick)
        binding.userLayout.setOnClickListener(this::onUserClick)
    }

    fun bind(vo: PlotApplyVo) {
        this.applyVo = vo

        val userLayout = binding.userLayout
        val genderText = binding.genderText
        val nameText = binding.nameText
        val locationText = binding.locationText

        userLayout.bindUser(vo.applyUser)

        // Pending applications show the two buttons, and decided ones show a status label in their
        // place. Any status other than Init or Accepted is shown as rejected.
        if (vo.status == ApplyStatus.Init.code) {
            nameText.visibility = View.VISIBLE
            genderText.visibility = View.VISIBLE
            locationText.visibility = View.GONE
        } else {
            nameText.visibility = View.GONE
            genderText.visibility = View.GONE
            locationText.visibility = View.VISIBLE

            if (vo.status == ApplyStatus.Accepted.code) {
                locationText.text = ContextCompat.getString(itemView.context, R.string.status_accepted)
            } else {
                locationText.text = ContextCompat.getString(itemView.context, R.string.status_rejected)
            }
        }

        // The role title label and the content are joined by one space, formatted with the default
        // locale.
        binding.idText.text = String.format(Locale.getDefault(), "%s %s", itemView.context.getString(R.string.label_role_title), vo.content)
        binding.signatureText.text = TimeFormatter.formatDateTime(vo.createTime)

        // ageText and avatar show the role applied for, while userLayout shows the applicant.
        binding.ageText.text = vo.role.nickname
        IMImageLoader.displayImageUrl(binding.avatar, vo.role.avatar)
    }
}
