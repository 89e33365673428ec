package app.forwarding

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.media3.exoplayer.dash.DashMediaSource
import app.sheet.SheetHelper
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.skuPay.GiftHallActivity
import java.nio.ByteBuffer
import org.webrtc.JavaI420Buffer

/**
 * The kind picks the action and the type the target must have. Any kind not listed, such as 6 or
 * higher or a negative value, casts the target to ByteBuffer.
 */
class MultiActionRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        val target = target
        when (kind) {
            // This is the same action as kind 0 in ForwardingRunnable.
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
            3 -> (target as Toolbar).e()
            // This follows kind 1 in ForwardingRunnable, but goes through the password-creation
            // controller.
            4 -> CredentialProviderCreatePasswordController
                .i(target as CredentialProviderCreatePasswordController)
                .a(
                    H.f_2(
                        "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                    )
                )
            5 -> DashMediaSource.b(target as DashMediaSource)
            else -> JavaI420Buffer.a(target as ByteBuffer)
        }
    }
}
