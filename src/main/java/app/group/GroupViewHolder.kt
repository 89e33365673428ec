/*
 * Fills an item_profile row from a GroupVo: the name, the member count, two optional
 * recommendation reasons and the avatar. Styling that is the same for every item is applied once
 * in init, so bind sets only content. That styling covers the avatar shape, text styles, the
 * outlined tinted status label and the divider. The status label's visibility is set separately
 * through setStatusVisible, which GroupListAdapter calls once per new holder.
 */
package app.group

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import com.google.android.material.shape.ShapeAppearanceModel
import app.push.ImageLoader
import app.push.ViewStyler
import app.ui.binding.ItemProfileBinding
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShapeWithStroke
import com.zenravan.im.android.core.base.utils.AppUtils
import java.util.Locale

class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemProfileBinding.bind(view)

    init {
        val ivAvatar = binding.avatarImage
        // The avatar shape uses a 26dp value converted to pixels for the device.
        ImageLoader.applyShape(
            ShapeAppearanceModel.builder(), AppUtils.dp2px(26f), ivAvatar
        )

        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.timeText)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.nameText)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(2, binding.detailText)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(2, binding.badgeText)
        // Outlines the status label in the theme tint with corner values of 14, and its text uses
        // the same tint.
        binding.titleText.setShapeWithStroke(
            0,
            AppSession.theme.tintColor(),
            1,
            floatArrayOf(14F, 14F, 14F, 14F)
        )
        binding.titleText.setTextColor(AppSession.theme.tintColor())
        ViewStyler.applyStyle(1, binding.divider)
    }

    fun bind(vo: GroupVo) {
        val binding = binding
        // The group name goes into timeText and the count into nameText.
        binding.timeText.text = vo.name.trim()
        // Shows the count as (members/capacity), falling back to 200 when totalCount is null. For
        // example, 37 members and no total give (37/200).
        binding.nameText.text = String.format(
            Locale.getDefault(),
            "(%d/%d)",
            vo.memberCount,
            vo.totalCount ?: 200
        )
        // Each reason view is hidden when its text is null or empty and shown otherwise. A
        // recycled row therefore never keeps the visibility left from another group.
        if (TextUtils.isEmpty(vo.recommendReason1)) {
            binding.detailText.visibility = View.GONE
        } else {
            binding.detailText.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(vo.recommendReason2)) {
            binding.badgeText.visibility = View.GONE
        } else {
            binding.badgeText.visibility = View.VISIBLE
        }
        binding.detailText.text = vo.recommendReason1?.trim()
        binding.badgeText.text = vo.recommendReason2?.trim()

        val ivAvatar = binding.avatarImage
        IMImageLoader.displayImageUrl(ivAvatar, vo.avatar)
        binding.timeText.requestLayout()
    }

    fun setStatusVisible(visible: Boolean) {
        if (visible) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }
    }
}
