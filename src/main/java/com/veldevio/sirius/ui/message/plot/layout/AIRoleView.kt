/*
 * Renders one plot role as a rounded avatar with a selection outline and a badge. The constructor
 * sets the avatar corners and the badge image once. bindRole loads the avatar URL and sets the
 * outline colour and badge visibility from role.selected, so it must be called again whenever that
 * flag changes.
 */
package com.veldevio.sirius.ui.message.plot.layout

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.AppSession
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShapeWithStroke
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.AvatarBinding

class AIRoleView(
    context: Context
) : RelativeLayout(context) {

    private val binding = AvatarBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.avatar, this, true)
    )

    init {
        val transform = ShapeAppearanceModel.Builder()
            .apply {
                setAllCornerSizes(AppUtils.dp2px(15f).toFloat())
            }.build()
        binding.avatarImage.setShapeAppearanceModel(transform)
        binding.badgeImage.setImageResource(R.drawable.selected)
    }

    fun bindRole(role: PlotRoleVo) {
        with(binding) {
            IMImageLoader.displayImageUrl(
                avatarImage,
                role.avatar
            )
            if (role.selected) {
                // Both branches draw the same 1-width, 16-radius shape; only the stroke colour
                // differs between selected and unselected.
                container.setShapeWithStroke(
                    Color.TRANSPARENT,
                    AppSession.theme.tintColor(),
                    1,
                    floatArrayOf(16f, 16f, 16f, 16f)
                )
                badgeImage.visibility = View.VISIBLE
            } else {
                container.setShapeWithStroke(
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    1,
                    floatArrayOf(16f, 16f, 16f, 16f)
                )
                // GONE rather than INVISIBLE, so the badge takes no space while the role is
                // unselected.
                badgeImage.visibility = View.GONE
            }
        }
    }
}
