package com.zenravan.im.android.ui.manager

import java.io.Serializable

/**
 * One image or video of a chat as the media previewer shows it.
 */
data class IMMsgMediaItem(
    val messageId: Long,
    val cTime: Long,
    val type: Int,
    val width: Int?,
    val height: Int?,
    val sourceUrl: String?,
    val thumbnailUrl: String?
) : Serializable
