/*
 * Runs a deferred action chosen by kind: kind 0 passes the exception held in second to a password
 * callback's onError, and every other kind resets an AI text message view and may then report an
 * error.
 */
package callbacks

import password.CreatePasswordCallback
import failures.MessageFailure
import com.veldevio.sirius.im.modules.msg.ai.text.AITextMsgView
import com.veldevio.sirius.ui.base.BaseActivity

/**
 * 按 kind 分派执行、携带两个目标对象的 Runnable。
 */
class MultiRunnable(
    val kind: Int,
    val first: Any,
    val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (first as CreatePasswordCallback).onError(MessageFailure((second as Exception).message?.toString()))
            }

            else -> {

                val realSelf = first as com.veldevio.sirius.im.modules.msg.ai.text.AITextMsgView
                val th = second as Throwable?
                com.veldevio.sirius.im.modules.msg.ai.text.AITextMsgView.applyStateTo(0, realSelf)
                // A null second only resets the view, and a context that is not a BaseActivity
                // drops the error without showing it.
                if (th != null) {
                    (realSelf.context as? BaseActivity)?.showErrorMessage(th)
                }
            }
        }
    }
}
