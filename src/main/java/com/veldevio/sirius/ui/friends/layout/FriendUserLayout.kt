/*
 * Builds an avatar stacked over a name in code once, then fills both from a user on each setUser
 * call.
 */
package com.veldevio.sirius.ui.friends.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

/** A user's round avatar with the nickname under it, as shown on the friend-hall user cards. */
class FriendUserLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val avatarView: ShapeableImageView = ShapeableImageView(context)
    private val nameView: TextView = EmojiTextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // At density 3 the avatar side is 168 px, and half of it, 84, is passed to
        // ImageLoader.applyShape along with the avatar view.
        val size = (56 * resources.displayMetrics.density).toInt()
        app.push.ImageLoader.applyShape(ShapeAppearanceModel.builder(), size / 2, avatarView)
        avatarView.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        addView(avatarView, LayoutParams(size, size))
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        nameView.setSingleLine()
        nameView.gravity = Gravity.CENTER_HORIZONTAL
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setUser(user: BasisUserVo?) {
        // The text colour is read from the current theme on every call rather than once in init,
        // so a later bind picks up a theme change.
        nameView.setTextColor(AppSession.theme.textColor(1))
        nameView.text = user?.nickname.orEmpty()
        val avatar = user?.avatar
        // A null user or an empty avatar url shows the default avatar at once; otherwise Glide
        // shows the default avatar as a placeholder until the url loads.
        if (avatar.isNullOrEmpty()) {
            avatarView.setImageResource(R.drawable.default_avatar)
        } else {
            Glide.with(context).load(avatar).placeholder(R.drawable.default_avatar).into(avatarView)
        }
    }
}
