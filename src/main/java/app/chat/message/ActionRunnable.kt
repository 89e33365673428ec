package app.chat.message

import com.veldevio.sirius.ui.base.BaseMessageActivity

// Shared runnable; [type] selects which posted task runs.
class ActionRunnable(val type: Int, val target: Any, val argument: Any) : Runnable {
  /**
   * Each type fixes the classes of target and argument; a mismatched pair throws
   * ClassCastException.
   */
  override fun run() {
    when (type) {
      0 -> (target as BaseMessageActivity).showToastText(argument as String)
    }
  }
}
