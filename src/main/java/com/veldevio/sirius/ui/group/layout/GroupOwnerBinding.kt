/*
 * Looks up each child of a group owner row once by id and keeps it in a field, so callers avoid
 * repeated lookups. The private constructor leaves bind as the only way to build one, and bind
 * must get the row's inflated view, since every id is searched under it.
 */
package com.veldevio.sirius.ui.group.layout

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R

/** Views of layout_group_owner, the group owner's row (avatar, frame, name, sex, level, VIP, auth, badge, time). */
class GroupOwnerBinding private constructor(view: View) {
    val root: LinearLayout = view.findViewById(R.id.group_owner_root)
    val ivAvatar: ShapeableImageView = view.findViewById(R.id.group_owner_avatar)
    val effectAnimation: LottieAnimationView = view.findViewById(R.id.group_owner_avatar_frame)
    val tvNickname: EmojiTextView = view.findViewById(R.id.group_owner_nickname)
    val ivSex: AppCompatImageView = view.findViewById(R.id.group_owner_sex)
    /**
     * nameText holds the view with id group_owner_level; the nickname is in tvNickname.
     */
    val nameText: EmojiTextView = view.findViewById(R.id.group_owner_level)
    val ivVip: AppCompatImageView = view.findViewById(R.id.group_owner_vip)
    val ivAuth: AppCompatImageView = view.findViewById(R.id.group_owner_auth)
    val badgeImage: AppCompatImageView = view.findViewById(R.id.group_owner_badge)
    val timeText: EmojiTextView = view.findViewById(R.id.group_owner_time)

    companion object {
        fun bind(view: View): GroupOwnerBinding = GroupOwnerBinding(view)
    }
}
