package app.forwarding

import com.veldevio.sirius.R
import androidx.core.content.ContextCompat
import com.veldevio.sirius.ui.skuPay.GiftHallActivity

/**
 * The kind picks the action and the type the target must have. Kind 0 returns the gift hall to
 * main and shows a success toast.
 */
class ForwardingRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        val target = target
        when (kind) {
            0 -> {
                val target = target as GiftHallActivity
                target.onReturnToMain()
                target.showToastText(
                    ContextCompat.getString(
                        target,
                        R.string.successful_operation
                    )
                )
            }
        }
    }
}
