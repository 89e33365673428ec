/*
 * Defines the album entry of the chat function panel: a tinted icon, a title, a click that asks
 * the sender to choose a photo, a check of whether a session offers the entry, and position 0.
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

class IMAlbumFunctionIVProvider: IMBaseFunctionIVProvider() {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun icon(): Drawable? {
        // The icon takes the input text colour as its tint when the resource provider gives one.
        // If the drawable is missing, the result is null.
        return ContextCompat.getDrawable(IMCoreManager.app, R.drawable.ic_msg_album)
            ?.apply {
                IMUIManager.uiResourceProvider?.inputTextColor()?.toInt()?.let {
                    setTint(it)
                }
            }
    }

    override fun title() = IMCoreManager.app.getString(R.string.album)

    override fun click(sender: IMMsgSender) {
        sender.choosePhoto()
    }

    // Unsupported only when a provider rejects both image and video
    override fun supportSession(session: Session): Boolean {
        // Elvis binds tighter than ||, so a missing answer counts as true. With no provider the
        // entry shows. With Image false and Video true the result is still true.
        return IMUIManager.uiResourceProvider?.supportFunction(session, IMChatFunction.Image.value) ?: true
                || IMUIManager.uiResourceProvider?.supportFunction(session, IMChatFunction.Video.value) ?: true
    }

    /**
     * The album entry returns 0, while the camera entry returns 1.
     */
    override fun position() = 0
}
