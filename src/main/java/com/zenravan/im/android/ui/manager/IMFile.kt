package com.zenravan.im.android.ui.manager

/**
 * A file picked, taken or recorded on the device.
 */
data class IMFile(
    val path: String,
    val mimeType: String?,
    val width: Int? = null,
    val height: Int? = null,
    val duration: Long? = null
)
