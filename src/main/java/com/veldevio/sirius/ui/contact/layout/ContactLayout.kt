/*
 * Builds its four child views in code once, then re-targets them on each bind. The label and all
 * four click listeners are set again every time, so a row reused for another contact calls back
 * with the contact and action of its latest bind.
 */
package com.veldevio.sirius.ui.contact.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ContactRelation
import app.contact.adapter.ContactItemListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.db.entity.Contact

/**
 * One contact row: avatar and name (open the user), the relation action (follow, unfollow, or
 * lift a block) and a "more" button (contact menu).
 */
class ContactLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val avatarImage = ImageView(context)
    private val nameText = TextView(context)
    private val actionText = TextView(context)
    private val moreText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Sizes come from display density: at density 2 the padding is 24 px at the sides and 12
        // px at the top and bottom, and the avatar is 88 px square.
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        val size = (44 * resources.displayMetrics.density).toInt()
        addView(avatarImage, LayoutParams(size, size))
        nameText.setPadding(pad, 0, pad, 0)
        // Width 0 with weight 1 lets the name take all the space left after the avatar, action and
        // more views are measured.
        addView(nameText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        actionText.setPadding(pad, 0, pad, 0)
        addView(actionText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        moreText.text = "…"
        moreText.setPadding(pad, 0, 0, 0)
        addView(moreText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(contact: Contact, user: BasisUserVo, listener: ContactItemListener?) {
        IMImageLoader.displayImageUrl(avatarImage, user.avatar)
        // A note name that is set and non-empty wins over the nickname; a null nickname shows as
        // empty text.
        nameText.text = if (contact.noteName.isNullOrEmpty()) user.nickname.orEmpty() else contact.noteName
        val action: String
        val label: Int
        // Order decides the case: a contact that is both blocked and followed gets removeBlack
        // because Black is tested first, and follow is offered only when neither bit is set.
        when {
            (contact.relation and ContactRelation.Black.value) != 0 -> {
                action = "removeBlack"; label = R.string.to_removed_black_title
            }
            (contact.relation and ContactRelation.Fellow.value) != 0 -> {
                action = "unFollow"; label = R.string.unfollow
            }
            else -> {
                action = "follow"; label = R.string.follow
            }
        }
        actionText.setText(label)
        // With a null listener every click does nothing; otherwise the listener receives the
        // action string chosen above.
        avatarImage.setOnClickListener { listener?.onUserClick(user) }
        nameText.setOnClickListener { listener?.onUserClick(user) }
        actionText.setOnClickListener { listener?.onContactAction(contact, action) }
        moreText.setOnClickListener { listener?.onContactAction(contact, "more") }
    }
}
