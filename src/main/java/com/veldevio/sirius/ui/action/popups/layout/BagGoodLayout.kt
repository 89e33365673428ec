/*
 * One tile for a bag good: the avatar_text layout is inflated into this view, and the 8 dp image
 * corners and the name style are set once at construction. bindGood then fills in the name and
 * icon, and can be called again for another good.
 */
package com.veldevio.sirius.ui.action.popups.layout

import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.veldevio.sirius.ui.utils.TextStyles
import app.ui.binding.AvatarTextBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.bag.UserBagGood
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils

class BagGoodLayout(context: Context) : LinearLayout(context) {

  /**
   * With attachToRoot true, inflate adds the layout under this LinearLayout and returns this, so
   * bind finds the views among its children.
   */
  private val binding: AvatarTextBinding =
    AvatarTextBinding.bind(
        LayoutInflater.from(getContext()).inflate(R.layout.avatar_text, this, true)
    )

  init {
    val builder = ShapeAppearanceModel.builder()
    builder.setAllCornerSizes(AppUtils.dp2px(8f).toFloat())
    binding.avatarView.setShapeAppearanceModel(builder.build())
    TextStyles.applyStyle(2, binding.nameText)
  }

  fun bindGood(good: UserBagGood) {
    binding.nameText.text = good.name
    IMImageLoader.displayImageUrl(binding.avatarView, good.icon)
  }
}
