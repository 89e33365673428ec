package app.chat.message

import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.zenravan.im.android.core.IMSendMsgCallback
import com.zenravan.im.android.core.db.entity.Message

class ShareSendCallback(private val activity: BaseShareActivity) : IMSendMsgCallback {
  /**
   * Shows the sent toast even when th carries a failure.
   */
  override fun onResult(message: Message, th: Throwable?) {
    activity.showToastByResId(R.string.message_sent)
  }
}
