/*
 * Defines the camera entry of the chat function panel: a tinted icon, a title, a click that asks
 * the sender to open the camera, a check of whether a session offers the entry, and position 1.
 */
package com.zenravan.im.android.ui.provider.function

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.manager.IMChatFunction
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMBaseFunctionIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

class IMCameraFunctionIVProvider: IMBaseFunctionIVProvider() {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun icon(): Drawable? {
        // The icon takes the input text colour as its tint when the resource provider gives one.
        // If the drawable is missing, the result is null.
        return ContextCompat.getDrawable(IMCoreManager.app, R.drawable.ic_msg_camera)
            ?.apply {
                IMUIManager.uiResourceProvider?.inputTextColor()?.toInt()?.let {
                    setTint(it)
                }
            }
    }

    override fun title() = IMCoreManager.app.getString(R.string.camera)

    override fun click(sender: IMMsgSender) {
        sender.openCamera()
    }

    // Unsupported only when a provider rejects both image and video
    override fun supportSession(session: Session): Boolean {
        // Elvis binds tighter than ||, so each null answer counts as true. With Image false and
        // Video false the result is false. If either is true or missing, the result is true.
        return IMUIManager.uiResourceProvider?.supportFunction(session, IMChatFunction.Image.value) ?: true
                || IMUIManager.uiResourceProvider?.supportFunction(session, IMChatFunction.Video.value) ?: true
    }

    /**
     * The album entry returns 0, so this entry has the next value after it.
     */
    override fun position() = 1
}
