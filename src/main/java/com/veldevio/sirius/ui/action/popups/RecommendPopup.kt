/*
 * Shows a recommendation popup as a user card: the message's title and content, the avatar with
 * rounded corners and the nickname, and a tinted button wired to an ActionClickListener. The
 * factory function returns a PendingAction whose perform creates the popup, sets recommend and
 * shows it through XPopup. Because recommend is lateinit and read in onCreate, it has to be set
 * before show.
 */
package com.veldevio.sirius.ui.action.popups

import app.settings.handlers.ActionClickListener
import com.google.android.material.shape.ShapeAppearanceModel
import android.app.Activity
import android.graphics.Color
import com.veldevio.sirius.ui.utils.TextStyles
import app.AppSession
import app.ui.binding.ItemUserCardBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.sys.RecommendMsg
import com.veldevio.sirius.ui.action.ActionPopup
import app.queue.PendingAction
import com.lxj.xpopup.XPopup
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

class RecommendPopup(activity: Activity) : ActionPopup(activity) {

  lateinit var recommend: RecommendMsg
  private lateinit var binding: ItemUserCardBinding

  override fun getImplLayoutId(): Int {
    return R.layout.item_user_card
  }

  override fun onCreate() {
    super.onCreate()
    binding = ItemUserCardBinding.bind(popupImplView)
    binding.container.setShape(
        AppSession.theme.backgroundColor(1),
        floatArrayOf(20f, 20f, 20f, 20f),
        false
    )
    TextStyles.applyStyle(1, binding.countText)
    TextStyles.applyStyle(2, binding.titleText)
    binding.timeText.setShape(
        AppSession.theme.tintColor(),
        floatArrayOf(21f, 21f, 21f, 21f),
        false
    )
    binding.timeText.setTextColor(Color.WHITE)
    // Corner size is 8 dp in pixels; dp2px gives an Int, hence toFloat.
    val builder = ShapeAppearanceModel.builder()
    builder.setAllCornerSizes(AppUtils.dp2px(8f).toFloat())
    binding.avatarImage.setShapeAppearanceModel(builder.build())
    TextStyles.applyStyle(1, binding.subtitleText)
    // Views are filled by position rather than by name: countText shows the title, titleText the
    // content, and timeText serves as the button.
    binding.countText.text = recommend.title
    binding.titleText.text = recommend.content
    IMImageLoader.displayImageUrl(binding.avatarImage, recommend.avatar())
    binding.subtitleText.text = recommend.nickname()
    binding.timeText.setOnClickListener(ActionClickListener(this, 3))
  }
}

/** Queues this popup for a recommendation message; one per recommended entity. */
fun RecommendPopup(recommend: RecommendMsg): PendingAction = object : PendingAction {
  // Keyed by entity, not by message: two messages for entity 7 both give "recommend/7".
  override fun key(): String = "recommend/${recommend.entityId()}"

  override fun deferOnLogin(): Boolean = true

  override fun perform(activity: Activity) {
    val popup = RecommendPopup(activity)
    popup.recommend = recommend
    XPopup.Builder(activity).asCustom(popup).show()
  }
}
