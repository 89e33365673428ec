package com.veldevio.sirius.ui.message.group.layout

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.push.ImageLoader
import app.settings.handlers.NotifyClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User

/**
 * One cell of the group settings' member grid: a round avatar over the name. A member cell opens
 * the member's profile; the trailing placeholder cell opens the share sheet to invite people.
 */
class GroupMemberView(context: Context) : LinearLayout(context) {

    private val avatar = ShapeableImageView(context)
    private val name = EmojiTextView(context)
    private var user: User? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val size = AppUtils.dp2px(48f)
        ImageLoader.applyShape(ShapeAppearanceModel.Builder(), size / 2, avatar)
        addView(avatar, LayoutParams(size, size))
        name.setSingleLine()
        name.ellipsize = TextUtils.TruncateAt.END
        name.gravity = Gravity.CENTER
        name.setTextColor(AppSession.theme.color(1))
        name.textSize = 12f
        addView(name, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = AppUtils.dp2px(6f)
        })
        setOnClickListener(NotifyClickListener(this, 5))
    }

    /** The note name in the group shows when set, else the nickname. */
    fun bind(group: GroupVo, member: SessionMember, user: User) {
        this.user = user
        IMImageLoader.displayImageUrl(avatar, user.avatar ?: "", R.drawable.ic_default_male)
        name.text = if (TextUtils.isEmpty(member.noteName)) user.nickname else member.noteName
    }

    fun showPlaceholder(group: GroupVo) {
        this.user = null
        ImageLoader.load(R.drawable.icon_add, avatar)
        name.text = context.getString(R.string.share)
    }

    companion object {
        /**
         * A member opens its profile. The placeholder shares the group through the settings
         * screen's share sheet.
         */
        @JvmStatic
        fun loadSession(view: GroupMemberView) {
            val user = view.user
            if (user != null) {
                UserInfoPreviewActivity.Starter.start(view.context, BasisUserVo.fromUser(user), false)
            } else {
                (view.context as? BaseShareActivity)?.requestShareCode()
            }
        }
    }
}
