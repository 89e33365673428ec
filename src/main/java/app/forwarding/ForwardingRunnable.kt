package app.forwarding

import androidx.core.content.ContextCompat
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import com.veldevio.sirius.ui.skuPay.GiftHallActivity
import org.webrtc.EglBase

/**
 * The kind picks the action and the type the target must have. Kind 0 returns the gift hall to
 * main and shows a success toast. Kind 1 builds an error from the hint text through the sign-in
 * controller. Every other kind releases an EglBase connection.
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

            1 -> (target as CredentialProviderBeginSignInController).l()
                .a(
                    H.l_2(
                        "Failed to launch the selector UI. Hint: ensure the " +
                                "`context` parameter is an Activity-based context."
                    )
                )

            else -> (target as EglBase.EglConnection).release()
        }
    }
}
