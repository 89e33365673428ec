package com.veldevio.sirius.ui.message.imageEmoji

/**
 * Hears the sticker manager's bottom bar: "cancel" or "delete".
 */
fun interface EmojiActionListener {
    fun onAction(action: String)
}
