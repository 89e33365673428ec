/*
 * Draws the body of a call-record message: an icon for an audio or video call and a line of text
 * for its outcome. setMessage first settles the text color from the UI resource provider, falling
 * back to the input text color or #333333. It then tints the icon with that color, so the color
 * must be fixed before the icon is drawn. The call record is parsed from the message's JSON, and
 * its accepted code chooses between the call length and an outcome string. The outcome string
 * differs for the room owner and for other users.
 */
package com.veldevio.sirius.im.modules.msg.call

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.RoomMode
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.DateUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

import app.ui.binding.CallMsgBinding

open class IMCallMsgView(context: Context) : LinearLayout(context), IMsgBodyView {
    private val binding = CallMsgBinding.bind(
        LayoutInflater.from(
            context
        ).inflate(
            R.layout.call_msg, this, true
        )
    )

    /**
     * Stays Left until setPosition is called, and is used only when setMessage gets no subPos.
     */
    private var position: IMMsgPosType = IMMsgPosType.Left
    /**
     * Kept as a field so the icon tint follows whichever color setMessage last picked for the
     * text.
     */
    private var textColor = IMUIManager.uiResourceProvider?.inputTextColor()
        ?: Color.parseColor("#333333")

    init {
        binding.text.setTextColor(
            IMUIManager.uiResourceProvider?.inputTextColor()
                ?: Color.parseColor("#333333")
        )
    }


    override fun contentView(): ViewGroup {
        return this
    }

    override fun setMessage(
        message: Message,
        fullMessage: Message?,
        subPos: Int?,
        session: Session?,
        operator: IMMsgVHOperator?
    ) {

        // The full message, when given, is used only for the color lookup; the call data is always
        // parsed from message.
        val msg = fullMessage ?: message
        val pos = subPos ?: position.value
        val color =
            IMUIManager.uiResourceProvider?.msgTextColor(pos, msg, session, operator)
        if (color != null) {
            textColor = color
            binding.text.setTextColor(color)
        } else {
            textColor = IMUIManager.uiResourceProvider?.inputTextColor()
                ?: Color.parseColor("#333333")
            binding.text.setTextColor(
                IMUIManager.uiResourceProvider?.inputTextColor()
                    ?: Color.parseColor("#333333")
            )
        }

        // When Gson gives null (for example, for empty content), the method returns early and
        // leaves the icon and text as an earlier call set them.
        val it = Gson().fromJson(message.content, IMCallMsg::class.java) ?: return


        // Any room mode other than audio gets the video icon.
        if (it.roomMode == RoomMode.Audio.value) {
            // mutate() gives this view its own copy of the drawable, so tinting it does not
            // recolor the same icon elsewhere.
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_call_mic)?.mutate()
            drawable?.setTint(textColor)
            binding.icon.setImageDrawable(drawable)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_signle_video)?.mutate()
            drawable?.setTint(textColor)
            binding.icon.setImageDrawable(drawable)
        }

        // Duration is divided by 1000 before formatting; for example, 125000 becomes 125 seconds
        // for secondToDuration.
        if (it.accepted == 2) {
            binding.text.text = DateUtils.secondToDuration((it.duration / 1000).toInt()
            )
        } else if (it.accepted == 1) {
            // Codes 1 and 3 and the fallback branch each show one string to the room owner,
            // compared by IMCoreManager.uId, and another string to everyone else.
            if (it.roomOwnerId != IMCoreManager.uId) {
                binding.text.text = context.getString(R.string.string_openimui_call_other)
            } else {
                binding.text.text = context.getString(R.string.video_call_falied)
            }
        } else if (it.accepted == 3) {
            if (it.roomOwnerId != IMCoreManager.uId) {
                binding.text.text = context.getString(R.string.string_openimui_call_other)
            } else {
                binding.text.text = context.getString(R.string.video_call_reject)
            }
        } else {
            if (it.roomOwnerId != IMCoreManager.uId) {
                binding.text.text = context.getString(R.string.string_openimui_no_answer)
            } else {
                binding.text.text = context.getString(R.string.video_call_cancel)
            }
        }
    }

    override fun setPosition(position: IMMsgPosType) {
        this.position = position
    }

}
