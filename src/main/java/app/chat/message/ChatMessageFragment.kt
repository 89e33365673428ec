/*
 * Customizes the IM message screen with three tip views (unread count, jump to newest, mentions),
 * stacked at the top end of the container. Their visibility follows the base fragment's unread,
 * mention and scroll callbacks. Loading, toast and error requests go to the host
 * BaseMessageActivity on its UI thread and are dropped for any other host. In PlotMessageActivity,
 * outgoing messages get the activity's reply AI ids merged into their ext data. The window's soft
 * input mode is saved and restored around sheets that take the keyboard. When the view is
 * destroyed, the session's messages are marked read.
 */
package app.chat.message

import com.veldevio.sirius.ui.base.BaseActivity
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app2.MsgExtData
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.veldevio.sirius.ui.message.plot.PlotMessageActivity
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.ui.fragment.IMMessageFragment
import com.zenravan.im.android.ui.manager.IMUIManager
import media.player.AudioPlayer
import java.util.Locale

class ChatMessageFragment : IMMessageFragment() {
  /**
   * The factory runs on first access and calls requireContext, so the first touch must happen
   * while the fragment is attached; initMsgTipsView is where that happens.
   */
  private val unreadTipView by lazy(PlainTipViewFactory(this))
  private val newMsgTipView by lazy(TextTipViewFactory(this))
  private val atTipView by lazy(EmojiTextViewFactory(this))
  /**
   * Cleared when the unread tip is tapped; from then on updateUnreadMsgTips hides the unread tip
   * whatever the count.
   */
  private var autoScrollEnabled = true
  /**
   * Holds the window's mode from before the first disabling call; null means nothing is saved.
   */
  private var savedSoftInputMode: Int? = null

  /**
   * While a sheet above the chat takes the keyboard (TextInputFragment), the chat window keeps its
   * size instead of moving with the keyboard; false puts back the window's own mode.
   */
  fun setDisableKeyMove(disable: Boolean) {
    val window = activity?.window ?: return
    if (disable) {
      // Only the first disabling call saves the mode, so repeated calls cannot overwrite the
      // original with SOFT_INPUT_ADJUST_NOTHING.
      if (savedSoftInputMode == null) savedSoftInputMode = window.attributes.softInputMode
      window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    } else {
      // Re-enabling without an earlier disabling call leaves the window as it is.
      savedSoftInputMode?.let { window.setSoftInputMode(it) }
      savedSoftInputMode = null
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Only sessions whose type is above 0 are marked read; a null session counts as 0. The
    // subscriber is added to disposables.
    if ((session?.type ?: 0) > 0) session?.let {
      IMUIManager.run {
        setAllMessageReadBySessionId(it.id)
          .compose(RxTransform.flowableToIo())
          .subscribeWith(VoidSubscriber()).apply {
            disposables.add(this)
          }
      }
    }
  }

  override fun dismissLoading() {
    (activity as? BaseMessageActivity)?.let { messageActivity ->
      messageActivity.runOnUiThread {
        BaseActivity.dismissLoading(messageActivity)
      }
    }
  }

  override fun extDataForSendMessage(str: String?): String? {
    // Outside PlotMessageActivity the ext data passes through unchanged, including null.
    val plotActivity = requireActivity() as? PlotMessageActivity ?: return str
    val extData = if (str == null) {
      MsgExtData()
    } else {
      try {
        // JSON that cannot be parsed, or that parses to null (which makes !! throw), falls back to
        // an empty MsgExtData.
        Gson().fromJson(str, MsgExtData::class.java)!!
      } catch (e: Exception) {
        MsgExtData()
      }
    }
    // Only the reply ids are replaced; the other parsed fields are kept. A null list stays null,
    // and any other list is copied into a new ArrayList.
    extData.setReplyAiIds(plotActivity.replyAiIds()?.let { ArrayList(it) })
    return Gson().toJson(extData)
  }

  override fun initMsgTipsView() {
    unreadTipView.apply {
      // Each tip is 40dp tall and pinned to the parent's top and end (0 is the parent id), 20dp
      // from the end. The top margins of 40, 90 and 140dp leave a 10dp gap between the stacked
      // tips.
      val layoutParams =
        ConstraintLayout.LayoutParams(
          ConstraintLayout.LayoutParams.WRAP_CONTENT,
          AppUtils.dp2px(40f)
        ).apply {
          topMargin = AppUtils.dp2px(40f)
          marginEnd = AppUtils.dp2px(20f)
          topToTop = 0
          endToEnd = 0
        }
      binding.clContainer.addView(this, layoutParams)
    }.apply {
      // Same steps as scrollToFirstUnread: auto-scroll is turned off first, so the following
      // update hides the tip.
      setOnClickListener {
        autoScrollEnabled = false
        updateUnreadMsgTips()
        unReadMessages.firstOrNull()?.let { binding.rcvMessage.scrollToMsg(it, false) }
      }
    }
    newMsgTipView.apply {
      val layoutParams =
        ConstraintLayout.LayoutParams(
          ConstraintLayout.LayoutParams.WRAP_CONTENT,
          AppUtils.dp2px(40f)
        ).apply {
          topMargin = AppUtils.dp2px(90f)
          marginEnd = AppUtils.dp2px(20f)
          topToTop = 0
          endToEnd = 0
        }
      binding.clContainer.addView(this, layoutParams)
    }.apply {
      setOnClickListener { binding.rcvMessage.scrollToLatestMsg(false);newMsgTipView.visibility = View.GONE }
    }
    atTipView.apply {
      val layoutParams =
        ConstraintLayout.LayoutParams(
          ConstraintLayout.LayoutParams.WRAP_CONTENT,
          AppUtils.dp2px(40f)
        ).apply {
          topMargin = AppUtils.dp2px(140f)
          marginEnd = AppUtils.dp2px(20f)
          topToTop = 0
          endToEnd = 0
        }
      binding.clContainer.addView(this, layoutParams)
    }.apply {
      setOnClickListener {
        // Jumps to the first mention. The tip's count and visibility change only through
        // updateAtTipsView.
        atMessages.firstOrNull()?.let { message ->
          binding.rcvMessage.scrollToMsg(message, true)
        }
      }
    }
    super.initMsgTipsView()
  }

  override fun inputContentDidChanged() {
    super.inputContentDidChanged()
    if (isAdded) {
      (activity as? PlotMessageActivity)?.let {
        // The isAdded check keeps the activity from being read while detached. Only an empty input
        // is reported, as editTextMessage(null).
        if (TextUtils.isEmpty(editText.text)) {
          it.editTextMessage(null)
        }
      }
    }
  }

  override fun onMsgBottomDistanceChange(f: Float) {
    super.onMsgBottomDistanceChange(f)
    // Shown once the distance passes five screen heights (screenHeight 2000 means f above 10000)
    // and hidden below 100. Between those values the tip keeps its current state.
    if (f > AppUtils.instance().screenHeight * 5 && newMsgTipView.visibility != View.VISIBLE) {
      // This view also shows the new-message text from updateNewMsgTipsView, so its text is set
      // again each time.
      newMsgTipView.setText(getString(R.string.going_down))
      newMsgTipView.visibility = View.VISIBLE
    }
    if (f < 100 && newMsgTipView.visibility == View.VISIBLE) {
      newMsgTipView.visibility = View.GONE
    }
  }

  override fun onPause() {
    super.onPause()
    AudioPlayer.postFinished()
  }

  override fun showError(err: Throwable) {
    (activity as? BaseMessageActivity)?.let { messageActivity ->
      messageActivity.runOnUiThread {
        messageActivity.showErrorMessage(err)
      }
    }
  }

  override fun showFetchingMemberLoading() {
    session?.let {
      // The loading indicator appears only for super groups whose member count is still 0; for
      // other sessions or a null session, nothing is shown.
      if (it.type == SessionType.SuperGroup.value) {
        if (it.memberCount == 0) {
          super.showFetchingMemberLoading()
        }
      }
    }
  }

  override fun showLoading(msg: String?) {
    (activity as? BaseMessageActivity)?.let { messageActivity ->
      messageActivity.runOnUiThread {
        messageActivity.showLoadingDialog(msg)
      }
    }
  }

  override fun showToast(text: String) {
    (activity as? BaseMessageActivity)?.let { messageActivity ->
      messageActivity.runOnUiThread {
        messageActivity.showToastText(text)
      }
    }
  }

  override fun updateAtTipsView() {
    if (atMessages.isEmpty()) {
      atTipView.visibility = View.GONE
    } else {
      atTipView.text = String.format(getString(R.string.mentions_msg_over), atMessages.size)
      atTipView.visibility = View.VISIBLE
    }
  }

  override fun updateNewMsgTipsView(hide: Boolean) {
    newMsgTipView.visibility = if (hide) View.GONE else View.VISIBLE
    newMsgTipView.setText(getString(R.string.new_message_tips))
  }

  override fun updateUnreadMsgTips(onOpen: Boolean) {
    // On opening it needs more than 5 unread messages, otherwise at least one.
    if (unReadMessages.size > (if (onOpen) 5 else 0) && autoScrollEnabled) {
      unreadTipView.setText(
        String.format(
          Locale.getDefault(),
          getString(R.string.unread_message_over_1),
          unReadMessages.size
        )
      )
      unreadTipView.visibility = View.VISIBLE
    } else {
      unreadTipView.visibility = View.GONE
    }
  }

  /** The unread tip's tap: stops following new messages and jumps to the first unread one. */
  fun scrollToFirstUnread() {
    // Turning auto-scroll off before the update makes updateUnreadMsgTips hide the tip.
    autoScrollEnabled = false
    updateUnreadMsgTips()
    unReadMessages.firstOrNull()?.let { binding.rcvMessage.scrollToMsg(it, false) }
  }

  /** The new-message tip's tap: scrolls to the latest message and hides the tip. */
  fun scrollToLatestAndHideTip() {
    binding.rcvMessage.scrollToLatestMsg(false)
    newMsgTipView.visibility = View.GONE
  }
}
