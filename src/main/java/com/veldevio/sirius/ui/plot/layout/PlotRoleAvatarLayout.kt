/*
 * Draws a role's avatar as a circle whose side is the given height, with the role's user avatar
 * overlaid at half that side. bindRole sizes and rounds both images, then loads each from its URL
 * with a default drawable chosen by sex. An image whose layoutParams are null keeps its current
 * size. When role.user is null nothing touches the second image, so it keeps whatever an earlier
 * bind put there.
 */
package com.veldevio.sirius.ui.plot.layout

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.widget.RelativeLayout
import helper.ShapeHelper
import app.ui.binding.ImagePairBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader
import com.google.android.material.shape.ShapeAppearanceModel

class PlotRoleAvatarLayout(context: Context) : RelativeLayout(context) {
    private val binding = ImagePairBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.image_pair, this, true)
    )

    fun bindRole(role: PlotRoleVo, height: Int) {

        binding.firstImage.layoutParams?.let {
            it.height = height
            it.width = height

            binding.firstImage.layoutParams = it
        }

        binding.firstImage.setShapeAppearanceModel(
            ShapeAppearanceModel.builder().apply {
                // 2.toFloat() is evaluated first, so this is float division: height 75 gives a
                // 37.5 radius, half the side, which makes the image a circle.
                setAllCornerSizes(height / 2.toFloat())
            }.build()
        )

        binding.secondImage.layoutParams?.let {
            // Integer division drops the remainder, so height 75 gives a 37 by 37 overlay.
            it.height = height / 2
            it.width = height / 2

            binding.secondImage.layoutParams = it
        }

        // The smaller user avatar gets corners of a quarter of the given height
        ShapeHelper.applyCornerSize(ShapeAppearanceModel.builder(), height / 4, binding.secondImage)

        // The size passed is half the view's side, for example 60 by 60 for height 120. A sex
        // equal to SexType.Man.value selects default_avatar_man_1, and any other value selects
        // default_avatar_man.
        IMImageLoader.displayImageUrlWithSize(
            view = binding.firstImage,
            url = role.avatar,
            defaultRes = if (role.sex == SexType.Man.value) R.drawable.default_avatar_man_1 else R.drawable.default_avatar_man,
            size = Size(height / 2, height / 2)
        )

        role.user?.let {
            IMImageLoader.displayImageUrlWithSize(
                view = binding.secondImage,
                url = it.avatar ?: "",
                defaultRes = if (it.sex == SexType.Man.value) R.drawable.default_avatar_man_1 else R.drawable.default_avatar_man,
                size = Size(height / 4, height / 4)
            )
        }
    }
}
