/*
 * Row view for one role in PostSolreTixActivity. It shows the avatar, nickname, descriptor and a
 * sex icon. A tap on the row calls editRole on the activity, and a tap on the badge calls
 * deleteRole. role and activity are set only by bind, so both taps do nothing until bind has run,
 * even though the constructor already receives the activity.
 */
package com.veldevio.sirius.ui.solreTix.layout

import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.veldevio.sirius.ui.utils.TextStyles
import app.AppSession
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixRoleVo
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.CommentAvatarBinding

class SolreTixRoleLayout(activity: PostSolreTixActivity) : RelativeLayout(activity) {

  companion object {
    @JvmStatic
    fun notifyEdit(layout: SolreTixRoleLayout) {
      val role = layout.role ?: return
      val activity = layout.activity ?: return
      activity.editRole(role)
    }

    @JvmStatic
    fun notifyDelete(layout: SolreTixRoleLayout) {
      val role = layout.role ?: return
      val activity = layout.activity ?: return
      activity.deleteRole(role)
    }
  }

  private val binding = CommentAvatarBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_plot_template_role, this, true))
  private var role: SolreTixRoleVo? = null
  private var activity: PostSolreTixActivity? = null

  init {
    val options = ShapeAppearanceModel.Builder()
    // 27 dp, converted to pixels, rounds every corner of the avatar.
    options.setAllCornerSizes(AppUtils.dp2px(27f).toFloat())
    binding.avatarView.setShapeAppearanceModel(options.build())

    TextStyles.applyStyle(1, binding.contentText)
    binding.nameText.setTextColor(AppSession.theme.color(2))
    binding.root.setOnClickListener { notifyEdit(this) }
    binding.badgeView.setImageDrawable(AppSession.theme.drawable(R.drawable.ic_role_del_badge))
    binding.badgeView.setOnClickListener { notifyDelete(this) }
  }

  /**
   * Stores the role and activity that the click handlers use, then fills the views from vo.
   */
  fun bind(vo: SolreTixRoleVo, activity: PostSolreTixActivity) {
    this.role = vo
    this.activity = activity

    val avatarView = binding.avatarView
    val iconView = binding.iconView
    IMImageLoader.displayImageUrl(avatarView, vo.avatar)

    binding.contentText.text = vo.nickname
    binding.nameText.text = vo.descriptor

    // Matches sex against the SexType values; any other value leaves iconView's image as it was.
    if (vo.sex == SexType.Man.getValue()) {
      iconView.setImageResource(R.drawable.ic_role_male)
    } else if (vo.sex == SexType.Women.getValue()) {
      iconView.setImageResource(R.drawable.ic_role_female)
    }
  }
}
