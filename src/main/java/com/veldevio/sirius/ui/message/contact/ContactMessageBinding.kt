/*
 * Looks up the views of the one-to-one chat layout once, right after inflation, and keeps them as
 * fields. These are the background image, the frame that holds the chat content, and a nested
 * Header with the peer's name, level, silence icon, relation text and two action icons. Instances
 * come only from inflate, because the constructor is private.
 */
package com.veldevio.sirius.ui.message.contact

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.veldevio.sirius.R

/** Views of the one-to-one chat screen (activity_contact_message): background, peer header, chat frame. */
class ContactMessageBinding private constructor(private val root: View) {
    /** The header: peer name, level, do-not-disturb icon, relation (follow) text, call and settings actions. */
    class Header(root: View) {
        val nicknameText: TextView = root.findViewById(R.id.contact_nickname_text)
        val levelText: TextView = root.findViewById(R.id.contact_level_text)
        val silenceIcon: ImageView = root.findViewById(R.id.contact_silence_icon)
        val relationText: TextView = root.findViewById(R.id.contact_relation_text)
        val firstAction: ImageView = root.findViewById(R.id.contact_first_action)
        val thirdAction: ImageView = root.findViewById(R.id.contact_third_action)
    }

    val imageView: AppCompatImageView = root.findViewById(R.id.contact_message_bg)
    val frame: FrameLayout = root.findViewById(R.id.contact_message_frame)
    /**
     * Header searches only inside contact_message_header, so its ids are resolved within that
     * included view.
     */
    val includedLayout = Header(root.findViewById(R.id.contact_message_header))

    fun getRoot(): View = root

    companion object {
        /**
         * Inflates with a null parent, so the caller attaches the root itself, for example with
         * setContentView(getRoot()).
         */
        fun inflate(inflater: LayoutInflater): ContactMessageBinding =
            ContactMessageBinding(inflater.inflate(R.layout.activity_contact_message, null, false))
    }
}
