/*
 * Builds the hidden jump-to-newest tip for ChatMessageFragment. It shares the unread tip's shape,
 * padding and bold tint but uses a down-arrow icon and starts with the new-message text.
 */
package app.chat.message

import android.view.View
import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.component.widget.TextIconLayout
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import app.AppSession

class TextTipViewFactory(val owner: ChatMessageFragment) : () -> TextIconLayout {
  override operator fun invoke(): TextIconLayout {
    return TextIconLayout(owner.requireContext()).apply {
      setShape(AppSession.theme.fillColor(1), floatArrayOf(12f, 12f, 12f, 12f), false)
      applyIconSize()
      setPadding(AppUtils.dp2px(12f), 0, AppUtils.dp2px(12f), 0)
      applyBoldStyle(AppSession.theme.tintColor())
      val drawable = ContextCompat.getDrawable(owner.requireContext(), R.drawable.ic_down_arrow)
      drawable?.setTint(AppSession.theme.tintColor())
      // The text set here is later replaced with going_down or new_message_tips, depending on
      // which event shows the tip.
      setIconAndText(drawable, owner.getString(R.string.new_message_tips))
      // Stays hidden until the scroll distance or the new-message callback makes it visible.
      visibility = View.GONE
    }
  }
}
