package com.zenravan.im.android.core

/**
 * Progress of a message file's upload or download: the file's url, its local path (once known),
 * the FileLoadState value and the percent done (0..100).
 */
data class IMLoadProgress(
    val url: String,
    val path: String?,
    val state: Int,
    val progress: Int
)
