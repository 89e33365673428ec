/*
 * Inflates a fixed icon-and-label layout into itself, rounds and colours its container from the
 * app theme once, and fills it from a Session in bindSession; for a single chat it also queries
 * the other user and hands the result to ShareSessionSubscriber.
 */
package com.veldevio.sirius.ui.share

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.AppSession
import app.ui.binding.IconLabelBinding2
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.utils.TextStyles
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.User

/**
 * A recent session in the share sheet's row: its picture over its name. A single chat shows the
 * other user's avatar and nickname once the user is loaded.
 */
class ShareSessionLayout(context: Context) : RelativeLayout(context) {
    private val binding: IconLabelBinding2 =
        IconLabelBinding2.bind(LayoutInflater.from(context).inflate(R.layout.share_channel_layout, this, true))

    init {
        binding.container.setShape(AppSession.theme.color(1), floatArrayOf(28f, 28f, 28f, 28f), false)
        TextStyles.applyStyle(1, binding.label)
    }

    fun bindSession(session: Session) {
        // The note name wins over the plain name whenever it is non-null.
        binding.label.text = session.noteName ?: session.name
        IMImageLoader.displayImageUrl(binding.icon, session.noteAvatar, R.drawable.default_avatar)
        if (session.type == SessionType.Single.value) {
            // Only single chats look up a user, keyed by the session's entityId; the flowable is
            // composed with flowableToMain before the subscriber is attached.
            IMCoreManager.userModule.queryUser(session.entityId)
                .compose(RxTransform.flowableToMain<User>())
                .subscribe(ShareSessionSubscriber(this))
        }
    }

    companion object {
        @JvmStatic
        fun bindUser(layout: ShareSessionLayout, user: User) {
            // Overwrites what bindSession set with the user's nickname and avatar.
            layout.binding.label.text = user.nickname
            IMImageLoader.displayImageUrl(layout.binding.icon, user.avatar, R.drawable.default_avatar)
        }
    }
}
