/*
 * Runs one of three actions on its target: kind 0 returns the gift hall to main with a success
 * toast, kind 1 passes a SheetHelper to SheetHelper.runPending, and kind 2 passes a BaseActivity
 * to BaseActivity.dismissLoading.
 */
package app.forwarding

import com.veldevio.sirius.R
import androidx.core.content.ContextCompat
import app.sheet.SheetHelper
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.skuPay.GiftHallActivity

/**
 * The kind picks the action and the type the target must have.
 */
class MultiActionRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        val target = target
        // Any other kind does nothing, and a target of the wrong type for its kind fails on the
        // cast.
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

            1 -> SheetHelper.runPending(target as SheetHelper)
            2 -> BaseActivity.dismissLoading(target as BaseActivity)
        }
    }
}
