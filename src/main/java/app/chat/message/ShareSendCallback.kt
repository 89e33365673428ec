package app.chat.message

import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.zenravan.im.android.core.IMSendMsgCallback
import com.zenravan.im.android.core.db.entity.Message
import android.widget.Toast

class ShareSendCallback(private val activity: BaseShareActivity) : IMSendMsgCallback {
  /**
   * Shows the sent toast on success, or the failure when th is not null.
   */
  override fun onResult(message: Message, th: Throwable?) {
    if (th != null) {
      activity.runOnUiThread {
        Toast.makeText(activity, th.localizedMessage ?: th.toString(), Toast.LENGTH_SHORT).show()
      }
      return
    }
    activity.showToastByResId(R.string.message_sent)
  }
}
