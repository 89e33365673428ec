/*
 * Shows a popup for a bag-goods message: a rounded card with the message's title and content, a
 * row of one tile per good, and a tinted button. The row and the button are hidden when there are
 * no goods. The factory function below wraps the popup in a PendingAction whose perform builds it,
 * assigns bagGoodMsg and shows it through XPopup.
 */
package com.veldevio.sirius.ui.action.popups

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.veldevio.sirius.ui.utils.TextStyles
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.sys.BagGoodMsg
import com.veldevio.sirius.ui.action.ActionPopup
import app.queue.PendingAction
import com.lxj.xpopup.XPopup
import com.veldevio.sirius.ui.action.popups.layout.BagGoodLayout
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.TagListBinding
import app.settings.handlers.ViewClickListener

class BagGoodPopup(activity: Activity) : ActionPopup(activity) {

  /**
   * Lateinit and read in onCreate without a check, so it must be assigned before show; reading it
   * earlier throws UninitializedPropertyAccessException.
   */
  lateinit var bagGoodMsg: BagGoodMsg
  private lateinit var binding: TagListBinding

  override fun getImplLayoutId(): Int {
    return R.layout.tag_list
  }

  override fun onCreate() {
    super.onCreate()
    binding = TagListBinding.bind(popupImplView)
    binding.firstRow.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(20f, 20f, 20f, 20f), false)
    TextStyles.applyStyle(1, binding.tagTwo)
    TextStyles.applyStyle(2, binding.tagOne)
    binding.tagThree.setShape(
        AppSession.theme.tintColor(),
        floatArrayOf(21f, 21f, 21f, 21f),
        false
    )
    binding.tagThree.setTextColor(Color.WHITE)
    binding.tagThree.setOnClickListener(ViewClickListener(this, 6))
    binding.tagTwo.text = bagGoodMsg.title
    binding.tagOne.text = bagGoodMsg.content
    // Without goods there is nothing to list or claim
    if (bagGoodMsg.goods.isEmpty()) {
      binding.tagScroll.visibility = View.GONE
      binding.tagThree.visibility = View.GONE
    } else {
      binding.tagScroll.visibility = View.VISIBLE
      binding.tagThree.visibility = View.VISIBLE
    }
    // Each good becomes a 120 by 120 dp tile with a 10 dp end margin, added to secondRow in list
    // order; three goods need 3 × (120 + 10) = 390 dp.
    for (good in bagGoodMsg.goods) {
      val layout = BagGoodLayout(context)
      layout.bindGood(good)
      val layoutParams = LinearLayout.LayoutParams(AppUtils.dp2px(120f), AppUtils.dp2px(120f))
      layoutParams.marginEnd = AppUtils.dp2px(10f)
      binding.secondRow.addView(layout, layoutParams)
    }
  }
}

/** Queues this popup for a bag-goods message; one per message id. */
fun BagGoodPopup(bagGoodMsg: BagGoodMsg, msgId: Long): PendingAction = object : PendingAction {
  // For msgId 42 the key is "bagGood/42".
  override fun key(): String = "bagGood/$msgId"

  override fun deferOnLogin(): Boolean = true

  override fun perform(activity: Activity) {
    val popup = BagGoodPopup(activity)
    popup.bagGoodMsg = bagGoodMsg
    XPopup.Builder(activity).asCustom(popup).show()
  }
}
