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
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.db.entity.Group
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.User

/**
 * A recent chat offered as a share target in the share sheet: its avatar over its name, like
 * the channel entries beside it. A one-to-one chat shows the other user, a group chat the group.
 */
class ShareSessionLayout(context: Context) : RelativeLayout(context) {

    private val binding: IconLabelBinding2 = IconLabelBinding2.bind(
        LayoutInflater.from(context).inflate(R.layout.share_channel_layout, this, true)
    )

    companion object {
        @JvmStatic
        fun bindUser(layout: ShareSessionLayout, user: User) {
            layout.binding.label.text = user.nickname
            IMImageLoader.displayImageUrl(layout.binding.icon, user.avatar, R.drawable.visitor_profile)
        }

        @JvmStatic
        fun bindGroup(layout: ShareSessionLayout, group: Group) {
            layout.binding.label.text = group.name
            IMImageLoader.displayImageUrl(layout.binding.icon, group.avatar, R.drawable.visitor_profile)
        }
    }

    init {
        binding.container.setShape(AppSession.theme.color(1), floatArrayOf(28f, 28f, 28f, 28f), false)
        TextStyles.applyStyle(1, binding.label)
        binding.icon.setImageResource(R.drawable.visitor_profile)
    }

    fun bindSession(session: Session) {
        binding.label.text = session.noteName ?: session.name
        if (!session.noteAvatar.isNullOrEmpty()) {
            IMImageLoader.displayImageUrl(binding.icon, session.noteAvatar, R.drawable.visitor_profile)
        }
        when (session.type) {
            SessionType.Single.value -> IMCoreManager.getUserModule().queryUser(session.entityId)
                .compose(RxTransform.flowableToMain())
                .subscribe(ShareSessionSubscriber(this))
            SessionType.Group.value, SessionType.SuperGroup.value ->
                IMCoreManager.groupModule.findById(session.entityId)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(object : BaseSubscriber<Group>() {
                        override fun onNext(t: Group) {
                            bindGroup(this@ShareSessionLayout, t)
                        }
                    })
        }
    }
}
